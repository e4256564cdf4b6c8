// Stand-in for Minecraft's ToolMaterials: the game's own tool materials that the start's items use, with its values.
package net.minecraft;

import java.util.List;

public enum class_1834 implements class_1832 {
    IRON(2, 250, 6.0F, 2.0F, 14, "minecraft:iron_ingot"),
    DIAMOND(3, 1561, 8.0F, 3.0F, 10, "minecraft:diamond");

    private final int miningLevel;
    private final int durability;
    private final float miningSpeed;
    private final float attackDamage;
    private final int enchantability;
    private final class_1856 repairIngredient;

    class_1834(int miningLevel, int durability, float miningSpeed, float attackDamage, int enchantability, String repairItem) {
        this.miningLevel = miningLevel;
        this.durability = durability;
        this.miningSpeed = miningSpeed;
        this.attackDamage = attackDamage;
        this.enchantability = enchantability;
        // Built at once from an id string, unlike Minecraft, which resolves the repair item lazily
        // on first use.
        this.repairIngredient = new class_1856(List.of(repairItem));
    }

    @Override
    public int method_8025() {
        return this.durability;
    }

    @Override
    public float method_8027() {
        return this.miningSpeed;
    }

    @Override
    public float method_8028() {
        return this.attackDamage;
    }

    @Override
    public int method_8024() {
        return this.miningLevel;
    }

    @Override
    public int method_8026() {
        return this.enchantability;
    }

    @Override
    public class_1856 method_8023() {
        return this.repairIngredient;
    }
}
