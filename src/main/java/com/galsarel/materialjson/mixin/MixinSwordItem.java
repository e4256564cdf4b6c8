/*
 * Rebuilds a sword's attack damage and its attribute modifiers each time the tool material manager
 * delivers a material to the listener. The constructor's integer base damage and attack speed are
 * captured by the lambda. Repeated reloads therefore recompute from the same base instead of
 * stacking.
 */
package com.galsarel.materialjson.mixin;

import com.galsarel.materialjson.MaterialJson;
import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import net.minecraft.class_1320;
import net.minecraft.class_1322;
import net.minecraft.class_1792;
import net.minecraft.class_1829;
import net.minecraft.class_1831;
import net.minecraft.class_1832;
import net.minecraft.class_5134;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1829.class)
public abstract class MixinSwordItem extends class_1831 {
    @Mutable @Shadow @Final private float field_8920;
    @Mutable @Shadow @Final private Multimap<class_1320, class_1322> field_23745;

    public MixinSwordItem(class_1832 material, class_1792.class_1793 settings) {
        super(material, settings);
    }

    @Inject(method = "<init>", at = @At("RETURN"))
    void materialjson$init(class_1832 toolMaterial, int attackDamage, float attackSpeed, class_1792.class_1793 settings, CallbackInfo ci) {
        MaterialJson.TOOL_MATERIAL_MANAGER.listen(this, toolMaterial, m -> {
            // The int base is widened to float before the material bonus is added. For example, 3
            // plus a bonus of 2.0 gives 5.0.
            this.field_8920 = attackDamage + m.method_8028();

            ImmutableMultimap.Builder<class_1320, class_1322> builder = ImmutableMultimap.builder();
            // The damage modifier is built from the field just assigned, so it matches the new
            // damage.
            builder.put(class_5134.field_23721, new class_1322(field_8006, "Weapon modifier", this.field_8920, class_1322.class_1323.field_6328));
            builder.put(class_5134.field_23723, new class_1322(field_8001, "Weapon modifier", attackSpeed, class_1322.class_1323.field_6328));
            this.field_23745 = builder.build();
        });
    }
}
