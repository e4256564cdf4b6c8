/*
 * Builds tool materials from JSON files under materials/tool and passes them to per-item
 * callbacks, following the same flow as ArmorMaterialManager. method_14491 merges all files that
 * share a path, requires six fields, and stores a JsonToolMaterial per id. reload(packet) takes
 * the map from a packet instead. Both clear the id map and the item cache before filling the map,
 * then run every listener, which resolves its item through get(item, fallback).
 */
package com.galsarel.materialjson;

import com.galsarel.materialjson.network.packet.s2c.play.SynchronizeToolMaterialsS2CPacket;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.mojang.serialization.JsonOps;

import java.io.BufferedReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;
import java.util.function.Supplier;

import net.fabricmc.fabric.api.resource.SimpleSynchronousResourceReloadListener;
import net.minecraft.class_156;
import net.minecraft.class_1792;
import net.minecraft.class_1832;
import net.minecraft.class_1834;
import net.minecraft.class_1856;
import net.minecraft.class_2960;
import net.minecraft.class_3298;
import net.minecraft.class_3300;
import net.minecraft.class_3518;
import net.minecraft.class_7654;
import net.minecraft.class_7923;

import org.jetbrains.annotations.Nullable;
import org.slf4j.Logger;

public class ToolMaterialManager implements SimpleSynchronousResourceReloadListener {
	public static final Logger LOGGER = MaterialJson.LOGGER;
	public static final class_2960 ID = new class_2960(MaterialJson.NAMESPACE, "tool_material_manager");
	public static final String DIRECTORY = "materials/tool";

	private final Set<Listener> listeners = Sets.newHashSet();

	private final Map<class_2960, class_1832> toolMaterials = Maps.newHashMap();
	/**
	 * Per-item cache; the first resolution for an item wins until the next reload clears it, even
	 * if a later call passes another fallback.
	 */
	private final Map<class_1792, class_1832> itemToMaterial = Maps.newHashMap();

	@Override
	public class_2960 getFabricId() {
		return ID;
	}

	@Nullable
	public class_1832 get(class_2960 id) {
		return this.toolMaterials.get(id);
	}

	public boolean exists(class_2960 id) {
		return this.toolMaterials.containsKey(id);
	}

	/**
	 * Looks up the derived id and uses fallback when nothing is loaded for it; both outcomes are
	 * cached, so materials that arrive later apply only after a reload clears the cache.
	 */
	public class_1832 get(class_1792 item, class_1832 fallback) {
		if (this.itemToMaterial.containsKey(item)) {
			return this.itemToMaterial.get(item);
		}
		class_1832 material = this.get(getId(item, fallback));
		if (material == null) material = fallback;
		this.itemToMaterial.put(item, material);
		return material;
	}

	/**
	 * The id combines the item's namespace with a path. An Enum fallback contributes its constant
	 * name in lower case, so IRON becomes iron. A class_1834 constant also forces the minecraft
	 * namespace, giving minecraft:iron for any item, while other enums keep the item namespace. A
	 * non-enum fallback uses the item path minus its last underscore segment, so
	 * mymod:ruby_pickaxe gives mymod:ruby.
	 */
	private static class_2960 getId(class_1792 item, class_1832 fallback) {
		class_2960 itemId = class_7923.field_41178.method_10221(item);
		String namespace = itemId.method_12836();
		String path;
		if (fallback instanceof Enum<?> e) {
			path = e.name().toLowerCase(Locale.ROOT);
			if (e instanceof class_1834) {
				namespace = "minecraft";
			}
		} else {
			path = itemId.method_12832();
			int index = path.lastIndexOf("_");
			if (index != -1) {
				path = path.substring(0, index);
			}
		}
		return new class_2960(namespace, path);
	}

	public void listen(class_1792 item, class_1832 fallback, Consumer<class_1832> consumer) {
		this.listen(item, () -> fallback, consumer);
	}
	
	public void listen(class_1792 item, Supplier<class_1832> fallback, Consumer<class_1832> consumer) {
		this.listeners.add(new Listener(item, fallback, consumer));
	}

	/**
	 * Swaps in the materials from the packet and notifies listeners, as method_14491 does after
	 * loading.
	 */
	public void reload(SynchronizeToolMaterialsS2CPacket packet) {
		this.toolMaterials.clear();
		this.itemToMaterial.clear();

		this.toolMaterials.putAll(packet.toolMaterials);

		this.update();
	}

	@Override
	public void method_14491(class_3300 manager) {
		// Cleared before loading so materials from removed packs do not survive and cached item
		// results are recomputed.
		this.toolMaterials.clear();
		this.itemToMaterial.clear();

		class_7654 finder = class_7654.method_45114(DIRECTORY);
		// Resources sharing a path across data packs are read in list order, and a later file
		// overwrites any field an earlier one set.
		for (Map.Entry<class_2960, List<class_3298>> entry : finder.method_45116(manager).entrySet()) {
			class_2960 resourcePath = entry.getKey();
			class_2960 resourceId = finder.method_45115(resourcePath);

			// Null marks a field that no file has supplied yet.
			Integer durability = null;
			Float miningSpeed = null;
			Float attackDamage = null;
			Integer miningLevel = null;
			Integer enchantability = null;
			class_1856 ingredient = null;

			for (class_3298 resource : entry.getValue()) {
				// A failure anywhere in a file is caught below and logged; fields that file set
				// before failing are kept, and later files are still read.
				try (BufferedReader reader = resource.method_43039()) {
					JsonObject json = class_3518.method_15295(JsonParser.parseReader(reader), "tool_material");

					if (json.has("durability")) {
						int value = class_3518.method_15260(json, "durability");
						// Range checks: durability at least 1, mining speed at least 0.0, mining
						// level at least -1; attack damage and enchantability are not
						// range-checked.
						if (value < 1) {
							throw new JsonParseException("Durability must be 1 or more (got "+value+")");
						}
						durability = value;
					}
					if (json.has("mining_speed")) {
						float value = class_3518.method_15259(json, "mining_speed");
						if (value < 0) {
							throw new JsonParseException("Mining speed must be 0.0 or more (got "+value+")");
						}
						miningSpeed = value;
					}
					if (json.has("attack_damage")) {
						attackDamage = class_3518.method_15259(json, "attack_damage");
					}
					if (json.has("mining_level")) {
						int value = class_3518.method_15260(json, "mining_level");
						if (value < -1) {
							throw new JsonParseException("Mining level must be -1 or more (got "+value+")");
						}
						miningLevel = value;
					}
					if (json.has("enchantability")) {
						enchantability = class_3518.method_15260(json, "enchantability");
					}
					if (json.has("ingredient")) {
						// Decode errors become a JsonSyntaxException, and getFirst keeps only the
						// decoded value from the result pair.
						ingredient = class_156.method_47526(
								class_1856.field_46095.decode(JsonOps.INSTANCE, json.get("ingredient")),
								JsonSyntaxException::new)
								.getFirst();
					}
				} catch (Exception exception) {
					LOGGER.error("Couldn't read tool material {} from {} in data pack {}", resourceId, resourcePath, resource.method_14480(), exception);
				}
			}

			// All six fields are required; if any is still null, the id is skipped with one error
			// naming every missing field, so a file with only durability lists the other five.
			List<String> fields = new ArrayList<>();
			if (durability == null) {
				fields.add("durability");
			}
			if (miningSpeed == null) {
				fields.add("mining_speed");
			}
			if (attackDamage == null) {
				fields.add("attack_damage");
			}
			if (miningLevel == null) {
				fields.add("mining_level");
			}
			if (enchantability == null) {
				fields.add("enchantability");
			}
			if (ingredient == null) {
				fields.add("ingredient");
			}
			if (!fields.isEmpty()) {
				LOGGER.error("Couldn't load tool material {} as it is missing following fields: {}", resourceId, String.join(", ", fields));
				continue;
			}

			// Unlike JsonArmorMaterial, this material is built without its id.
			class_1832 material = new JsonToolMaterial(durability, miningSpeed, attackDamage, miningLevel, enchantability, ingredient);
			this.toolMaterials.put(resourceId, material);
		}

		// Listeners run once all materials are stored, so every lookup sees the full set.
		this.update();

		LOGGER.info("Loaded {} tool materials", this.toolMaterials.size());
	}

	private void update() {
		this.listeners.forEach(this::update);
		LOGGER.info("Updated {} tool material listeners", this.listeners.size());
	}

	private void update(Listener listener) {
		// The cache was cleared before this pass, so when several listeners share one item,
		// whichever the set yields first fixes the material the others receive.
		class_1832 material = this.get(listener.item, listener.fallback.get());
		listener.consumer.accept(material);
	}

	public SynchronizeToolMaterialsS2CPacket createPacket() {
		return new SynchronizeToolMaterialsS2CPacket(this.toolMaterials);
	}

	private record Listener(class_1792 item, Supplier<class_1832> fallback, Consumer<class_1832> consumer) {}
}
