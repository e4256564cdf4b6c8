// Stand-in for Minecraft's MiningToolItem: mining speed, attack damage and modifiers from its material.
package net.minecraft;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

public class class_1766 extends class_1831 {
    protected final float field_7940;
    private final float field_7939;
    private final Multimap<class_1320, class_1322> field_23742;

    public class_1766(float attackDamage, float attackSpeed, class_1832 material, class_6862<class_2248> effectiveBlocks, class_1792.class_1793 settings) {
        super(material, settings);
        this.field_7940 = material.method_8027();
        this.field_7939 = attackDamage + material.method_8028();
        this.field_23742 = ImmutableMultimap.of(
                class_5134.field_23721, new class_1322(field_8006, "Tool modifier", this.field_7939, class_1322.class_1323.field_6328),
                class_5134.field_23723, new class_1322(field_8001, "Tool modifier", attackSpeed, class_1322.class_1323.field_6328));
    }

    /**
     * Takes no block and ignores the effective-blocks tag, unlike Minecraft, which gives this
     * speed only for blocks in the tag and 1.0 otherwise.
     */
    public float getMiningSpeed() {
        return this.field_7940;
    }

    public float getAttackDamage() {
        return this.field_7939;
    }

    @Override
    public Multimap<class_1320, class_1322> getAttributeModifiers() {
        return this.field_23742;
    }
}
