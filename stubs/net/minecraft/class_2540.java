// Stand-in for Minecraft's PacketByteBuf: a netty buffer with varints, strings, identifiers, maps and registry values.
package net.minecraft;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.DuplicatedByteBuf;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;

@SuppressWarnings("deprecation")
public class class_2540 extends DuplicatedByteBuf {
    public class_2540(ByteBuf parent) {
        super(parent);
    }

    public <K, V> Map<K, V> method_34067(class_7461<K> keyReader, class_7461<V> valueReader) {
        Map<K, V> map = new HashMap<>();
        for (int i = this.method_10816(); i > 0; i--) {
            map.put(keyReader.apply(this), valueReader.apply(this));
        }
        return map;
    }

    public <K, V> void method_34063(Map<K, V> map, class_7462<K> keyWriter, class_7462<V> valueWriter) {
        this.method_10804(map.size());
        map.forEach((key, value) -> {
            keyWriter.accept(this, key);
            valueWriter.accept(this, value);
        });
    }

    public class_2960 method_10810() {
        return new class_2960(this.readString());
    }

    public class_2540 method_10812(class_2960 id) {
        return this.writeString(id.toString());
    }

    /**
     * Checks no length, unlike Minecraft, which refuses strings over 32767 characters.
     */
    public class_2540 writeString(String string) {
        byte[] bytes = string.getBytes(StandardCharsets.UTF_8);
        this.method_10804(bytes.length);
        this.writeBytes(bytes);
        return this;
    }

    /**
     * Reads whatever length the prefix gives, unlike Minecraft, which throws when it passes the
     * allowed maximum.
     */
    public String readString() {
        int length = this.method_10816();
        String string = this.toString(this.readerIndex(), length, StandardCharsets.UTF_8);
        this.skipBytes(length);
        return string;
    }

    public class_2540 method_10804(int value) {
        while ((value & ~0x7F) != 0) {
            this.writeByte(value & 0x7F | 0x80);
            value >>>= 7;
        }
        this.writeByte(value);
        return this;
    }

    public int method_10816() {
        int value = 0;
        for (int shift = 0; shift < 35; shift += 7) {
            byte b = this.readByte();
            value |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) {
                return value;
            }
        }
        throw new IllegalStateException("VarInt too big");
    }

    public class_2540 method_52941(float value) {
        this.writeFloat(value);
        return this;
    }

    public class_2540 method_52997(int value) {
        this.writeByte(value);
        return this;
    }

    public <T> void method_42065(class_2359<T> registry, T value) {
        int id = registry.getRawId(value);
        if (id < 0) {
            throw new IllegalArgumentException("Can't find id for '" + value + "'");
        }
        this.method_10804(id);
    }

    public <T> T method_42064(class_2359<T> registry) {
        return registry.get(this.method_10816());
    }

    /** PacketByteBuf.PacketReader */
    public interface class_7461<T> extends Function<class_2540, T> {}

    /** PacketByteBuf.PacketWriter */
    public interface class_7462<T> extends BiConsumer<class_2540, T> {}
}
