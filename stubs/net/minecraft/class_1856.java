// Stand-in for Minecraft's Ingredient: a list of item ids and "#"-marked tag ids, decoded from JSON and sent in packets.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.JsonOps;

import java.util.ArrayList;
import java.util.List;

public final class class_1856 {
    /** ALLOW_EMPTY_CODEC: {"item": id}, {"tag": id}, or an array of those, which may be empty. */
    public static final Codec<class_1856> field_46095 = new Codec<>() {
        @Override
        public <T> DataResult<Pair<class_1856, T>> decode(DynamicOps<T> ops, T input) {
            JsonElement json = ops.convertTo(JsonOps.INSTANCE, input);
            List<String> entries = new ArrayList<>();
            for (JsonElement element : json.isJsonArray() ? json.getAsJsonArray().asList() : List.of(json)) {
                JsonObject object = element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
                // An object with both keys reads as an item here, where Minecraft's codec rejects
                // it.
                String key = object.has("item") ? "item" : "tag";
                JsonElement value = object.get(key);
                class_2960 id = value != null && value.isJsonPrimitive() && value.getAsJsonPrimitive().isString() ? class_2960.method_12829(value.getAsString()) : null;
                if (id == null) {
                    return DataResult.error("Not an item or tag entry: " + element);
                }
                entries.add((key.equals("tag") ? "#" : "") + id);
            }
            return DataResult.success(Pair.of(new class_1856(entries), input));
        }
    };

    private final List<String> entries;

    public class_1856(List<String> entries) {
        this.entries = entries;
    }

    /**
     * Writes the entry ids, with tags keeping their "#"; Minecraft writes the matching item
     * stacks, with tags already resolved to items.
     */
    public void method_8088(class_2540 buf) {
        buf.method_10804(this.entries.size());
        this.entries.forEach(buf::writeString);
    }

    public static class_1856 method_8086(class_2540 buf) {
        List<String> entries = new ArrayList<>();
        for (int i = buf.method_10816(); i > 0; i--) {
            entries.add(buf.readString());
        }
        return new class_1856(entries);
    }

    @Override
    public String toString() {
        return this.entries.toString();
    }
}
