// Stand-in for Minecraft's EntityAttributes: the attributes that tools and armor modify.
package net.minecraft;

/**
 * These have no bounds here; Minecraft clamps these attributes, armor to 0–30.
 */
public final class class_5134 {
    public static final class_1320 field_23718 = new class_1320("attribute.name.generic.knockback_resistance", 0.0);
    public static final class_1320 field_23721 = new class_1320("attribute.name.generic.attack_damage", 2.0);
    public static final class_1320 field_23723 = new class_1320("attribute.name.generic.attack_speed", 4.0);
    public static final class_1320 field_23724 = new class_1320("attribute.name.generic.armor", 0.0);
    public static final class_1320 field_23725 = new class_1320("attribute.name.generic.armor_toughness", 0.0);
}
