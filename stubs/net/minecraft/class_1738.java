// Stand-in for Minecraft's ArmorItem: protection, toughness, knockback resistance and modifiers from its material.
package net.minecraft;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import java.util.EnumMap;
import java.util.UUID;

public class class_1738 extends class_1792 {
    private static final EnumMap<class_8051, UUID> field_7876 = new EnumMap<>(class_8051.class);

    static {
        for (class_8051 type : class_8051.values()) {
            // Modifier ids here are name-based UUIDs of the type's name; the game's ArmorItem uses
            // a fixed UUID constant for each type.
            field_7876.put(type, UUID.nameUUIDFromBytes(type.method_48400().getBytes()));
        }
    }

    protected final class_1741 field_7881;
    private final class_8051 type;
    private final int field_7878;
    private final float field_7877;
    protected final float field_21976;
    private final Multimap<class_1320, class_1322> field_23741;

    public class_1738(class_1741 material, class_8051 type, class_1792.class_1793 settings) {
        super(settings.maxDamage(material.method_48402(type)));
        this.field_7881 = material;
        this.type = type;
        this.field_7878 = material.method_48403(type);
        this.field_7877 = material.method_7700();
        this.field_21976 = material.method_24355();
        UUID uuid = field_7876.get(type);
        ImmutableMultimap.Builder<class_1320, class_1322> builder = ImmutableMultimap.builder();
        builder.put(class_5134.field_23724, new class_1322(uuid, "Armor modifier", this.field_7878, class_1322.class_1323.field_6328));
        builder.put(class_5134.field_23725, new class_1322(uuid, "Armor toughness", this.field_7877, class_1322.class_1323.field_6328));
        if (this.field_21976 > 0) {
            builder.put(class_5134.field_23718, new class_1322(uuid, "Armor knockback resistance", this.field_21976, class_1322.class_1323.field_6328));
        }
        this.field_23741 = builder.build();
    }

    public class_1741 method_7686() {
        return this.field_7881;
    }

    public class_8051 method_48398() {
        return this.type;
    }

    public int getProtection() {
        return this.field_7878;
    }

    public float getToughness() {
        return this.field_7877;
    }

    public float getKnockbackResistance() {
        return this.field_21976;
    }

    /**
     * This takes no slot, while the game's ArmorItem takes an equipment slot and gives these
     * modifiers only for its own slot.
     */
    @Override
    public Multimap<class_1320, class_1322> getAttributeModifiers() {
        return this.field_23741;
    }

    /** ArmorItem.Type, with the base durability that a material's multiplier scales. */
    public enum class_8051 {
        HELMET("helmet", 11),
        CHESTPLATE("chestplate", 16),
        LEGGINGS("leggings", 15),
        BOOTS("boots", 13);

        private final String name;
        final int baseDurability;

        class_8051(String name, int baseDurability) {
            this.name = name;
            this.baseDurability = baseDurability;
        }

        public String method_48400() {
            return this.name;
        }
    }
}
