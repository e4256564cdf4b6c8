// Stand-in for Minecraft's SwordItem: attack damage and modifiers from its material.
package net.minecraft;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

public class class_1829 extends class_1831 {
    private final float field_8920;
    private final Multimap<class_1320, class_1322> field_23745;

    public class_1829(class_1832 toolMaterial, int attackDamage, float attackSpeed, class_1792.class_1793 settings) {
        super(toolMaterial, settings);
        this.field_8920 = attackDamage + toolMaterial.method_8028();
        this.field_23745 = ImmutableMultimap.of(
                class_5134.field_23721, new class_1322(field_8006, "Weapon modifier", this.field_8920, class_1322.class_1323.field_6328),
                class_5134.field_23723, new class_1322(field_8001, "Weapon modifier", attackSpeed, class_1322.class_1323.field_6328));
    }

    public float getAttackDamage() {
        return this.field_8920;
    }

    /**
     * Takes no slot and always returns both modifiers; Minecraft's SwordItem returns them only for
     * the main hand.
     */
    @Override
    public Multimap<class_1320, class_1322> getAttributeModifiers() {
        return this.field_23745;
    }
}
