/*
 * Carries a map of armor materials from server to client. The map constructor builds a packet for
 * sending, and the buffer constructor decodes one on receipt. Each entry is written as an
 * identifier key followed by the fields from writeMaterial. readMaterial rebuilds every value as a
 * JsonArmorMaterial, so the client receives that type whatever material class the server held.
 */
package com.galsarel.materialjson.network.packet.s2c.play;

import com.galsarel.materialjson.JsonArmorMaterial;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.class_1738;
import net.minecraft.class_1741;
import net.minecraft.class_1856;
import net.minecraft.class_2540;
import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_7923;

public class SynchronizeArmorMaterialsS2CPacket implements class_2596<class_2602> {
    /**
     * Cached once. Write and read both walk this same array, so the per-type values line up only
     * while both sides list the same types in the same order.
     */
    private static final class_1738.class_8051[] ARMOR_ITEM_TYPES = class_1738.class_8051.values();

    public final Map<class_2960, class_1741> armorMaterials;

    public SynchronizeArmorMaterialsS2CPacket(Map<class_2960, class_1741> armorMaterials) {
        this.armorMaterials = armorMaterials;
    }

    public SynchronizeArmorMaterialsS2CPacket(class_2540 buf) {
        // Keys are read with the counterpart of the identifier writer used in method_11052, and
        // values with readMaterial.
        this.armorMaterials = buf.method_34067(class_2540::method_10810, SynchronizeArmorMaterialsS2CPacket::readMaterial);
    }

    @Override
    public void method_11052(class_2540 buf) {
        buf.method_34063(this.armorMaterials, class_2540::method_10812, SynchronizeArmorMaterialsS2CPacket::writeMaterial);
    }

    // Field order must match readMaterial
    private static void writeMaterial(class_2540 buf, class_1741 material) {

        // Two values per type, interleaved: durability then protection for each. With N types that
        // is 2N values before enchantability.
        for (class_1738.class_8051 type : ARMOR_ITEM_TYPES) {
            buf.method_10804(material.method_48402(type));
            buf.method_10804(material.method_48403(type));
        }
        buf.method_10804(material.method_7699());
        // The sound is written as an entry of the registry that readMaterial reads it back from.
        buf.method_42065(class_7923.field_41172, material.method_7698());
        material.method_7695().method_8088(buf);
        // This identifier, built from the material's name string, becomes the id passed to
        // JsonArmorMaterial. It is separate from the map key.
        buf.method_10812(new class_2960(material.method_7694()));
        buf.method_52941(material.method_7700());
        buf.method_52941(material.method_24355());
    }

    private static class_1741 readMaterial(class_2540 buf) {
        Map<class_1738.class_8051, Integer> durability = new EnumMap<>(class_1738.class_8051.class);
        Map<class_1738.class_8051, Integer> protection = new EnumMap<>(class_1738.class_8051.class);
        for (class_1738.class_8051 type : ARMOR_ITEM_TYPES) {
            durability.put(type, buf.method_10816());
            protection.put(type, buf.method_10816());
        }
        int enchantability = buf.method_10816();
        class_3414 equipSound = buf.method_42064(class_7923.field_41172);
        class_1856 ingredient = class_1856.method_8086(buf);
        class_2960 id = buf.method_10810();
        // Toughness and knockback resistance are the last two fields, matching the two trailing
        // float writes.
        float toughness = buf.readFloat();
        float knockbackResistance = buf.readFloat();
        return new JsonArmorMaterial(id, durability, protection, enchantability, equipSound, ingredient, toughness, knockbackResistance);
    }

    /**
     * Left empty. The client decodes these packets through the global receivers in
     * MaterialJsonClient, which construct the packet from the buffer and hand it to the manager.
     */
    @Override
    public void method_11054(class_2602 clientPlayPacketListener) {

    }
}
