/*
 * Rebuilds a mining tool's mining speed, attack damage and attribute modifiers from its tool
 * material whenever the tool material manager hands the listener a material. The constructor's
 * base attack damage and attack speed are captured by the lambda. Every rebuild therefore starts
 * from those base values and never adds onto the previous result. The stored material itself is
 * swapped by MixinToolItem's listener, which is registered earlier, when the superclass
 * constructor returns.
 */
package com.galsarel.materialjson.mixin;

import com.galsarel.materialjson.MaterialJson;
import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import net.minecraft.class_1320;
import net.minecraft.class_1322;
import net.minecraft.class_1766;
import net.minecraft.class_1792;
import net.minecraft.class_1831;
import net.minecraft.class_1832;
import net.minecraft.class_2248;
import net.minecraft.class_5134;
import net.minecraft.class_6862;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1766.class)
public abstract class MixinMiningToolItem extends class_1831 {
    @Mutable @Shadow @Final protected float field_7940;

    @Mutable @Shadow @Final private float field_7939;
    @Mutable @Shadow @Final private Multimap<class_1320, class_1322> field_23742;

    public MixinMiningToolItem(class_1832 material, class_1792.class_1793 settings) {
        super(material, settings);
    }

    @Inject(method = "<init>", at = @At("RETURN"))
    void materialjson$init(float attackDamage, float attackSpeed, class_1832 material, class_6862<class_2248> effectiveBlocks, class_1792.class_1793 settings, CallbackInfo ci) {
        MaterialJson.TOOL_MATERIAL_MANAGER.listen(this, material, m -> {
            // Mining speed comes straight from the material, with no per-item base.
            this.field_7940 = m.method_8027();

            // For example, base 6.0 with a material bonus of 2.0 gives 8.0. A later material with
            // bonus 3.0 gives 9.0, not 11.0.
            this.field_7939 = attackDamage + m.method_8028();

            ImmutableMultimap.Builder<class_1320, class_1322> builder = ImmutableMultimap.builder();
            // field_8006 and field_8001 are inherited modifier ids, not declared in this class.
            builder.put(class_5134.field_23721, new class_1322(field_8006, "Tool modifier", this.field_7939, class_1322.class_1323.field_6328));
            // Attack speed ignores the material and is the constructor value on every rebuild.
            builder.put(class_5134.field_23723, new class_1322(field_8001, "Tool modifier", attackSpeed, class_1322.class_1323.field_6328));
            this.field_23742 = builder.build();
        });
    }
}
