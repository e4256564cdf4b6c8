/*
 * Carries a map of tool materials from server to client, keyed by identifier. On the client, each
 * value is decoded by readMaterial into a JsonToolMaterial. Unlike the armor packet, no id is
 * written inside the value.
 */
package com.galsarel.materialjson.network.packet.s2c.play;

import com.galsarel.materialjson.JsonToolMaterial;

import java.util.Map;

import net.minecraft.class_1832;
import net.minecraft.class_1856;
import net.minecraft.class_2540;
import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_2960;

public class SynchronizeToolMaterialsS2CPacket implements class_2596<class_2602> {
    public final Map<class_2960, class_1832> toolMaterials;

    public SynchronizeToolMaterialsS2CPacket(Map<class_2960, class_1832> toolMaterials) {
        this.toolMaterials = toolMaterials;
    }

    public SynchronizeToolMaterialsS2CPacket(class_2540 buf) {
        this.toolMaterials = buf.method_34067(class_2540::method_10810, SynchronizeToolMaterialsS2CPacket::readMaterial);
    }

    @Override
    public void method_11052(class_2540 buf) {
        // Each key is written as an identifier, then its value through writeMaterial; the buffer
        // constructor reads them back in that order.
        buf.method_34063(this.toolMaterials, class_2540::method_10812, SynchronizeToolMaterialsS2CPacket::writeMaterial);
    }

    // Field order must match readMaterial
    private static void writeMaterial(class_2540 buf, class_1832 material) {
        // Wire order is durability, mining speed, attack damage, mining level as a small integer,
        // enchantability, then the ingredient. readMaterial must follow it exactly.
        buf.method_10804(material.method_8025());
        buf.method_52941(material.method_8027());
        buf.method_52941(material.method_8028());
        // Read back with readByte, so readMaterial consumes a single byte for this field.
        buf.method_52997(material.method_8024());
        buf.method_10804(material.method_8026());
        // The ingredient goes last and is decoded by the matching static reader in readMaterial.
        material.method_8023().method_8088(buf);
    }

    private static class_1832 readMaterial(class_2540 buf) {
        int durability = buf.method_10816();
        float miningSpeed = buf.readFloat();
        float attackDamage = buf.readFloat();
        int miningLevel = buf.readByte();
        int enchantability = buf.method_10816();
        class_1856 ingredient = class_1856.method_8086(buf);
        // Only the six wire fields reach the new material, so anything else the server's material
        // held is not sent.
        return new JsonToolMaterial(durability, miningSpeed, attackDamage, miningLevel, enchantability, ingredient);
    }

    /**
     * Empty like the armor packet's. Handling goes through the client receiver, which passes the
     * decoded map to the tool material manager.
     */
    @Override
    public void method_11054(class_2602 clientPlayPacketListener) {

    }
}
