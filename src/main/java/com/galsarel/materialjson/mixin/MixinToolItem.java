/*
 * Replaces a tool item's stored material with each material the tool material manager delivers, so
 * code that reads the item's material afterwards gets the reloaded values.
 */
package com.galsarel.materialjson.mixin;

import com.galsarel.materialjson.MaterialJson;

import net.minecraft.class_1792;
import net.minecraft.class_1831;
import net.minecraft.class_1832;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1831.class)
public abstract class MixinToolItem extends class_1792 {
    @Mutable @Shadow @Final private class_1832 field_8921;

    public MixinToolItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Inject(method = "<init>", at = @At("RETURN"))
    void materialjson$init(class_1832 material, class_1792.class_1793 settings, CallbackInfo ci) {
        // Registered when this constructor returns. That is before the mining tool or sword
        // constructor, which runs afterwards, registers its own listener for the same item.
        MaterialJson.TOOL_MATERIAL_MANAGER.listen(this, material, m -> this.field_8921 = m);
    }
}
