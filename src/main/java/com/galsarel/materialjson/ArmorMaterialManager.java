/*
 * Builds armor materials from JSON data files and passes them to callbacks registered per item. On
 * each data reload, method_14491 groups the resources under materials/armor by id and merges their
 * fields. It stores a JsonArmorMaterial for each id that ends up with all five scalar fields.
 * reload(packet) fills the same map from a packet instead. Both paths first clear the id map and
 * the per-item cache, then call update, which resolves each listener's item through get(item,
 * fallback) and hands the result to its consumer.
 */
package com.galsarel.materialjson;

import com.galsarel.materialjson.network.packet.s2c.play.SynchronizeArmorMaterialsS2CPacket;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.mojang.serialization.JsonOps;

import java.io.BufferedReader;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;
import java.util.function.Supplier;

import net.fabricmc.fabric.api.resource.SimpleSynchronousResourceReloadListener;
import net.minecraft.class_156;
import net.minecraft.class_1738;
import net.minecraft.class_1740;
import net.minecraft.class_1741;
import net.minecraft.class_1792;
import net.minecraft.class_1856;
import net.minecraft.class_2960;
import net.minecraft.class_3298;
import net.minecraft.class_3300;
import net.minecraft.class_3414;
import net.minecraft.class_3518;
import net.minecraft.class_7654;
import net.minecraft.class_7923;

import org.jetbrains.annotations.Nullable;
import org.slf4j.Logger;

public class ArmorMaterialManager implements SimpleSynchronousResourceReloadListener {
	public static final Logger LOGGER = MaterialJson.LOGGER;
	public static final class_2960 ID = new class_2960(MaterialJson.NAMESPACE, "armor_material_manager");
	public static final String DIRECTORY = "materials/armor";

	/**
	 * Callbacks registered through listen; they run only when update runs, never at the moment of
	 * registration.
	 */
	private final Set<Listener> listeners = Sets.newHashSet();

	/**
	 * Loaded materials keyed by id; emptied and refilled on every reload.
	 */
	private final Map<class_2960, class_1741> armorMaterials = Maps.newHashMap();
	/**
	 * Per-item cache filled by get(item, fallback); once an item is cached, its first resolved
	 * material is returned whatever fallback later calls pass, until the next reload clears it.
	 */
	private final Map<class_1792, class_1741> itemToMaterial = Maps.newHashMap();

	@Override
	public class_2960 getFabricId() {
		return ID;
	}

	@Nullable
	public class_1741 get(class_2960 id) {
		return this.armorMaterials.get(id);
	}

	public boolean exists(class_2960 id) {
		return this.armorMaterials.containsKey(id);
	}

	/**
	 * Derives an id from the item and fallback (see getId), looks it up among loaded materials and
	 * uses fallback when nothing matches; either outcome is cached for the item.
	 */
	public class_1741 get(class_1792 item, class_1741 fallback) {
		if (this.itemToMaterial.containsKey(item)) {
			return this.itemToMaterial.get(item);
		}
		class_1741 material = this.get(getId(item, fallback));
		if (material == null) material = fallback;
		this.itemToMaterial.put(item, material);
		return material;
	}

	/**
	 * A class_1740 fallback turns its method_7694 string directly into the id. Otherwise that
	 * string is parsed; if the result has the minecraft namespace, the item's namespace replaces
	 * it, so minecraft:copper for item mymod:copper_helmet gives mymod:copper. If parsing yields
	 * null, the item path loses its last underscore segment: mymod:copper_helmet gives
	 * mymod:copper, while mymod:helmet stays mymod:helmet.
	 */
	private static class_2960 getId(class_1792 item, class_1741 fallback) {
		if (fallback instanceof class_1740 materials) {
			return new class_2960(materials.method_7694());
		}

		class_2960 id = class_2960.method_12829(fallback.method_7694());
		if (id != null) {
			if (id.method_12836().equals("minecraft")) {
				class_2960 itemId = class_7923.field_41178.method_10221(item);
				return new class_2960(itemId.method_12836(), id.method_12832());
			}
			return id;
		}

		class_2960 itemId = class_7923.field_41178.method_10221(item);
		String path = itemId.method_12832();
		int index = path.lastIndexOf("_");
		if (index != -1) {
			path = path.substring(0, index);
		}
		return new class_2960(itemId.method_12836(), path);
	}

	/**
	 * Wraps a fixed fallback in a supplier; the supplier form lets the fallback be recomputed on
	 * each update.
	 */
	public void listen(class_1792 item, class_1741 fallback, Consumer<class_1741> consumer) {
		this.listen(item, () -> fallback, consumer);
	}

	public void listen(class_1792 item, Supplier<class_1741> fallback, Consumer<class_1741> consumer) {
		this.listeners.add(new Listener(item, fallback, consumer));
	}

	/**
	 * Replaces the loaded materials with those carried by the packet and notifies listeners, like
	 * the end of method_14491.
	 */
	public void reload(SynchronizeArmorMaterialsS2CPacket packet) {
		this.armorMaterials.clear();
		this.itemToMaterial.clear();

		this.armorMaterials.putAll(packet.armorMaterials);

		this.update();
	}

	@Override
	public void method_14491(class_3300 manager) {
		// Cleared first so materials from removed data packs disappear and cached item results are
		// recomputed against the new set.
		this.armorMaterials.clear();
		this.itemToMaterial.clear();

		class_7654 finder = class_7654.method_45114(DIRECTORY);
		// Each entry pairs one resource path with every resource at that path across data packs,
		// read in list order. Later files overwrite scalar fields that earlier ones set, while
		// per-type durability and protection values accumulate.
		for (Map.Entry<class_2960, List<class_3298>> entry : finder.method_45116(manager).entrySet()) {
			class_2960 resourcePath = entry.getKey();
			class_2960 resourceId = finder.method_45115(resourcePath);

			Map<class_1738.class_8051, Integer> durability = new EnumMap<>(class_1738.class_8051.class);
			Map<class_1738.class_8051, Integer> protection = new EnumMap<>(class_1738.class_8051.class);

			// Nullable holders, so a field that no file supplies can be detected after the loop.
			Integer enchantability = null;
			class_3414 equipSound = null;
			class_1856 repairIngredient = null;
			Float toughness = null;
			Float knockbackResistance = null;

			for (class_3298 resource : entry.getValue()) {
				try (BufferedReader reader = resource.method_43039()) {
					// Any exception while reading or validating this file is caught below and
					// logged. Values the file already set before the failure stay in place, and
					// later files are still read.
					JsonObject json = class_3518.method_15295(JsonParser.parseReader(reader), "material");

					JsonObject durabilityObject = class_3518.method_15281(json, "durability", null);
					JsonObject protectionObject = class_3518.method_15281(json, "protection", null);

					for (class_1738.class_8051 type : class_1738.class_8051.values()) {
						String key = type.method_48400();

						// Removing each consumed key is what leaves only unmatched keys for the
						// warnings below; this changes only the parsed object for this file.
						if (durabilityObject != null && durabilityObject.has(key)) {
							int value = class_3518.method_15260(durabilityObject, key);
							// Durability below 1 or protection below 0 aborts the rest of the
							// file; these bounds equal the defaults JsonArmorMaterial returns for
							// missing types.
							if (value < 1) {
								throw new JsonParseException("Durability must be 1 or more (got "+value+" for "+key+")");
							}
							durability.put(type, value);
							durabilityObject.remove(key);
						}
						if (protectionObject != null && protectionObject.has(key)) {
							int value = class_3518.method_15260(protectionObject, key);
							if (value < 0) {
								throw new JsonParseException("Protection must be 0 or more (got "+value+" for "+key+")");
							}
							protection.put(type, value);
							protectionObject.remove(key);
						}
					}

					// Any keys still left over did not match an armor type
					Set<String> keySet = durabilityObject == null ? Set.of() : durabilityObject.keySet();
					if (!keySet.isEmpty()) {
						LOGGER.warn("Ignoring durability value(s) in armor material {} from {} in data pack {}: {}", resourceId, resourcePath, resource.method_14480(), String.join(", ", keySet));
					}
					keySet = protectionObject == null ? Set.of() : protectionObject.keySet();
					if (!keySet.isEmpty()) {
						LOGGER.warn("Ignoring protection value(s) in armor material {} from {} in data pack {}: {}", resourceId, resourcePath, resource.method_14480(), String.join(", ", keySet));
					}

					if (json.has("enchantability")) {
						enchantability = class_3518.method_15260(json, "enchantability");
					}
					if (json.has("equip_sound")) {
						String string = class_3518.method_15265(json, "equip_sound");
						// The sound must exist in class_7923.field_41172; an unknown id throws and
						// skips the rest of this file.
						equipSound = class_7923.field_41172.method_17966(class_2960.method_12829(string))
										.orElseThrow(() -> new JsonSyntaxException("Unknown sound '" + string + "'"));
					}
					if (json.has("ingredient")) {
						// Decode errors become a JsonSyntaxException through
						// class_156.method_47526, and getFirst keeps only the decoded value from
						// the result pair.
						repairIngredient = class_156.method_47526(
										class_1856.field_46095.decode(JsonOps.INSTANCE, json.get("ingredient")),
										JsonSyntaxException::new)
								.getFirst();
					}
					if (json.has("toughness")) {
						toughness = class_3518.method_15259(json, "toughness");
					}
					if (json.has("knockback_resistance")) {
						knockbackResistance = class_3518.method_15259(json, "knockback_resistance");
					}
				} catch (Exception exception) {
					LOGGER.error("Couldn't read armor material {} from {} in data pack {}", resourceId, resourcePath, resource.method_14480(), exception);
				}
			}

			// Durability and protection are optional, because absent types fall back to 1 and 0 in
			// JsonArmorMaterial. If any of the five scalars is still null, the material is skipped
			// with one error listing them all; a file with only enchantability and toughness
			// reports equip_sound, ingredient, knockback_resistance.
			List<String> fields = new ArrayList<>();
			if (enchantability == null) {
				fields.add("enchantability");
			}
			if (equipSound == null) {
				fields.add("equip_sound");
			}
			if (repairIngredient == null) {
				fields.add("ingredient");
			}
			if (toughness == null) {
				fields.add("toughness");
			}
			if (knockbackResistance == null) {
				fields.add("knockback_resistance");
			}
			if (!fields.isEmpty()) {
				LOGGER.error("Couldn't load armor material {} as it is missing following fields: {}", resourceId, String.join(", ", fields));
				continue;
			}

			class_1741 material = new JsonArmorMaterial(resourceId, durability, protection, enchantability, equipSound, repairIngredient, toughness, knockbackResistance);
			this.armorMaterials.put(resourceId, material);
		}

		// Listeners run only after every material is stored, so each lookup sees the complete set.
		this.update();

		LOGGER.info("Loaded {} armor materials", this.armorMaterials.size());
	}

	private void update() {
		this.listeners.forEach(this::update);
		LOGGER.info("Updated {} armor material listeners", this.listeners.size());
	}

	private void update(Listener listener) {
		// The fallback supplier is queried on each update. Because the cache was just cleared,
		// when several listeners share an item, whichever the set yields first decides the
		// material the others receive.
		class_1741 material = this.get(listener.item, listener.fallback.get());
		listener.consumer.accept(material);
	}

	public SynchronizeArmorMaterialsS2CPacket createPacket() {
		return new SynchronizeArmorMaterialsS2CPacket(this.armorMaterials);
	}

	private record Listener(class_1792 item, Supplier<class_1741> fallback, Consumer<class_1741> consumer) {}
}
