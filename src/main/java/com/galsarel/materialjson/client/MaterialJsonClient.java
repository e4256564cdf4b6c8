package com.galsarel.materialjson.client;

import com.galsarel.materialjson.MaterialJson;
import com.galsarel.materialjson.network.packet.s2c.play.SynchronizeArmorMaterialsS2CPacket;
import com.galsarel.materialjson.network.packet.s2c.play.SynchronizeToolMaterialsS2CPacket;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

public class MaterialJsonClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        // Server sync packets are decoded by the packet constructors, field for field in write
        // order, and replace the client's current tool and armor materials wholesale on the client thread.
        ClientPlayNetworking.registerGlobalReceiver(MaterialJson.SYNCHRONIZE_TOOL_MATERIALS, (client, handler, buf, responseSender) -> {
            SynchronizeToolMaterialsS2CPacket packet = new SynchronizeToolMaterialsS2CPacket(buf);
            client.execute(() -> MaterialJson.TOOL_MATERIAL_MANAGER.reload(packet));
        });
        ClientPlayNetworking.registerGlobalReceiver(MaterialJson.SYNCHRONIZE_ARMOR_MATERIALS, (client, handler, buf, responseSender) -> {
            SynchronizeArmorMaterialsS2CPacket packet = new SynchronizeArmorMaterialsS2CPacket(buf);
            client.execute(() -> MaterialJson.ARMOR_MATERIAL_MANAGER.reload(packet));
        });
    }
}
