/*
 * Mod entry point that connects both material managers to data loading and to player
 * synchronization. The managers are static fields, so everything they load is shared by all code
 * that reads these fields. At startup both are registered as reload listeners for
 * class_3264.field_14190. Whenever data pack contents are synchronized to a player, each manager's
 * current materials are serialized and sent on its own channel id.
 */
package com.galsarel.materialjson;

import com.galsarel.materialjson.network.packet.s2c.play.SynchronizeArmorMaterialsS2CPacket;
import com.galsarel.materialjson.network.packet.s2c.play.SynchronizeToolMaterialsS2CPacket;
import com.mojang.logging.LogUtils;

import io.netty.buffer.Unpooled;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3264;

import org.slf4j.Logger;

public class MaterialJson implements ModInitializer {
	public static final String NAMESPACE = "material_json";
	public static final Logger LOGGER = LogUtils.getLogger();

	public static final class_2960 SYNCHRONIZE_TOOL_MATERIALS = new class_2960(NAMESPACE, "synchronize_tool_materials");
	public static final class_2960 SYNCHRONIZE_ARMOR_MATERIALS = new class_2960(NAMESPACE, "synchronize_armor_materials");

	public static final ToolMaterialManager TOOL_MATERIAL_MANAGER = new ToolMaterialManager();
	public static final ArmorMaterialManager ARMOR_MATERIAL_MANAGER = new ArmorMaterialManager();

	@Override
	public void onInitialize() {
		ResourceManagerHelper.get(class_3264.field_14190).registerReloadListener(TOOL_MATERIAL_MANAGER);
		ResourceManagerHelper.get(class_3264.field_14190).registerReloadListener(ARMOR_MATERIAL_MANAGER);
		// Runs when a player joins and after data packs reload; it reads the managers' current
		// maps, so the player gets the most recent load.
		ServerLifecycleEvents.SYNC_DATA_PACK_CONTENTS.register((player, joined) -> {
			SynchronizeToolMaterialsS2CPacket toolPacket = TOOL_MATERIAL_MANAGER.createPacket();
			// Each packet is written into its own fresh buffer, keeping the two payloads separate;
			// the tool packet is sent before the armor packet.
			class_2540 buf = new class_2540(Unpooled.buffer());
			toolPacket.method_11052(buf);
			ServerPlayNetworking.send(player, SYNCHRONIZE_TOOL_MATERIALS, buf);

			SynchronizeArmorMaterialsS2CPacket armorPacket = ARMOR_MATERIAL_MANAGER.createPacket();
			buf = new class_2540(Unpooled.buffer());
			armorPacket.method_11052(buf);
			ServerPlayNetworking.send(player, SYNCHRONIZE_ARMOR_MATERIALS, buf);
		});
	}
}
