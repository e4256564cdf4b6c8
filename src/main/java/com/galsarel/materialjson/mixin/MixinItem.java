/*
 * Sets an item's durability field from its tool or armor material when the base item constructor
 * returns, and again each time the matching manager's listener fires. Which manager is used
 * depends on the item's runtime type.
 */
package com.galsarel.materialjson.mixin;

import com.galsarel.materialjson.MaterialJson;
import com.google.common.base.Suppliers;

import net.minecraft.class_1738;
import net.minecraft.class_1792;
import net.minecraft.class_1831;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1792.class)
public class MixinItem {
    @Mutable @Shadow @Final private int field_8012;

    @Inject(method = "<init>", at = @At("RETURN"))
    void materialjson$init(class_1792.class_1793 settings, CallbackInfo ci) {
        // The material is read lazily, since subclass constructors have not run yet at this point
        if ((Object) this instanceof class_1831 toolItem) {
            // The instanceof checks work here because the runtime class is already the subclass
            // while the base constructor runs. Memoize calls the getter on the first get and
            // caches the result, so the material is fetched after subclass fields are set.
            MaterialJson.TOOL_MATERIAL_MANAGER.listen((class_1792) (Object) this, Suppliers.memoize(toolItem::method_8022), m -> this.field_8012 = m.method_8025());
        } else if ((Object) this instanceof class_1738 armorItem) {
            // The armor type is read from the item on each call, so armor durability is chosen per
            // slot from the delivered material.
            MaterialJson.ARMOR_MATERIAL_MANAGER.listen((class_1792) (Object) this, Suppliers.memoize(armorItem::method_7686), m -> this.field_8012 = m.method_48402(armorItem.method_48398()));
        }
    }
}
