// Stand-in for Minecraft's ArmorMaterials: the game's own armor materials that the start's items use, with its
// values; each registers its equip sound.
package net.minecraft;

import java.util.List;

public enum class_1740 implements class_1741 {
    IRON("iron", 15, new int[] {2, 6, 5, 2}, 9, "item.armor.equip_iron", 0.0F, 0.0F, "minecraft:iron_ingot"),
    DIAMOND("diamond", 33, new int[] {3, 8, 6, 3}, 10, "item.armor.equip_diamond", 2.0F, 0.0F, "minecraft:diamond");

    private final String name;
    private final int durabilityMultiplier;
    private final int[] protection;
    private final int enchantability;
    private final class_3414 equipSound;
    private final float toughness;
    private final float knockbackResistance;
    private final class_1856 repairIngredient;

    class_1740(String name, int durabilityMultiplier, int[] protection, int enchantability, String equipSound, float toughness, float knockbackResistance, String repairItem) {
        this.name = name;
        this.durabilityMultiplier = durabilityMultiplier;
        this.protection = protection;
        this.enchantability = enchantability;
        class_2960 soundId = new class_2960(equipSound);
        // The equip sound is registered here as the enum loads, unlike Minecraft, where
        // SoundEvents registers it; registering the same id a second time throws.
        this.equipSound = class_2378.method_10230(class_7923.field_41172, soundId, new class_3414(soundId));
        this.toughness = toughness;
        this.knockbackResistance = knockbackResistance;
        this.repairIngredient = new class_1856(List.of(repairItem));
    }

    @Override
    public int method_48402(class_1738.class_8051 type) {
        return type.baseDurability * this.durabilityMultiplier;
    }

    @Override
    public int method_48403(class_1738.class_8051 type) {
        return this.protection[type.ordinal()];
    }

    @Override
    public int method_7699() {
        return this.enchantability;
    }

    @Override
    public class_3414 method_7698() {
        return this.equipSound;
    }

    @Override
    public class_1856 method_7695() {
        return this.repairIngredient;
    }

    @Override
    public String method_7694() {
        return this.name;
    }

    @Override
    public float method_7700() {
        return this.toughness;
    }

    @Override
    public float method_24355() {
        return this.knockbackResistance;
    }
}
