/*
 * Keeps an armor item's stored stats in step with its material. When the constructor returns, it
 * registers a listener with the armor material manager. From each material the listener receives,
 * it copies protection, toughness and knockback resistance, then builds a new attribute modifier
 * map from them. The shadowed final fields are marked @Mutable so the listener can reassign them
 * after construction. Durability is set by MixinItem's listener on the same manager, not here.
 */
package com.galsarel.materialjson.mixin;

import com.galsarel.materialjson.MaterialJson;
import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import java.util.EnumMap;
import java.util.UUID;

import net.minecraft.class_1320;
import net.minecraft.class_1322;
import net.minecraft.class_1738;
import net.minecraft.class_1741;
import net.minecraft.class_1792;
import net.minecraft.class_5134;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1738.class)
public abstract class MixinArmorItem extends class_1792 {
    /**
     * Replaced first in the listener, so anything that later reads the item's material sees the
     * delivered material rather than the one passed to the constructor.
     */
    @Mutable @Shadow @Final protected class_1741 field_7881;

    @Mutable @Shadow @Final private int field_7878;
    @Mutable @Shadow @Final private float field_7877;
    @Mutable @Shadow @Final protected float field_21976;

    @Shadow @Final private static EnumMap<class_1738.class_8051, UUID> field_7876;
    @Mutable @Shadow @Final private Multimap<class_1320, class_1322> field_23741;

    public MixinArmorItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Inject(method = "<init>", at = @At("RETURN"))
    void materialjson$init(class_1741 material, class_1738.class_8051 type, class_1792.class_1793 settings, CallbackInfo ci) {
        // Rebuild the armor values and attribute modifiers whenever the material is reloaded
        MaterialJson.ARMOR_MATERIAL_MANAGER.listen(this, material, m -> {
            this.field_7881 = m;

            // Protection is looked up by the armor type captured from the constructor, so pieces
            // of one material can differ by slot.
            this.field_7878 = m.method_48403(type);
            this.field_7877 = m.method_7700();
            this.field_21976 = m.method_24355();

            ImmutableMultimap.Builder<class_1320, class_1322> builder = ImmutableMultimap.builder();
            // The static map gives one UUID per armor type, and the same one is reused on every
            // rebuild.
            UUID uuid = field_7876.get(type);
            // Reads the field assigned above, so the modifier carries the new protection and not
            // the constructor's value.
            builder.put(class_5134.field_23724, new class_1322(uuid, "Armor modifier", this.field_7878, class_1322.class_1323.field_6328));
            builder.put(class_5134.field_23725, new class_1322(uuid, "Armor toughness", this.field_7877, class_1322.class_1323.field_6328));
            // A material with knockback resistance 0.1 gets a third modifier; one with 0 keeps
            // only the armor and toughness entries.
            if (field_21976 > 0) {
                builder.put(class_5134.field_23718, new class_1322(uuid, "Armor knockback resistance", this.field_21976, class_1322.class_1323.field_6328));
            }
            // A fresh immutable map replaces the old one instead of editing it, so earlier holders
            // of the old map still see a complete set.
            this.field_23741 = builder.build();
        });
    }
}
