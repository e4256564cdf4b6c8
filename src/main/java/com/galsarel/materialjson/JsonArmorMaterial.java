/*
 * Holds the values ArmorMaterialManager parsed for one material and returns them through the
 * class_1741 methods; per-type values are looked up in two maps with defaults, and everything else
 * is returned as stored.
 */
package com.galsarel.materialjson;

import java.util.Map;

import net.minecraft.class_1738;
import net.minecraft.class_1741;
import net.minecraft.class_1856;
import net.minecraft.class_2960;
import net.minecraft.class_3414;

public class JsonArmorMaterial implements class_1741 {
	private final Map<class_1738.class_8051, Integer> durability;
	private final Map<class_1738.class_8051, Integer> protection;
	private final int enchantability;
	private final class_3414 equipSound;
	private final class_1856 repairIngredient;
	private final String name;
	private final float toughness;
	private final float knockbackResistance;

	public JsonArmorMaterial(class_2960 id, Map<class_1738.class_8051, Integer> durability, Map<class_1738.class_8051, Integer> protection, int enchantability, class_3414 equipSound, class_1856 repairIngredient, float toughness, float knockbackResistance) {
		// The maps are kept as passed; the manager builds fresh EnumMaps for each material, so
		// materials do not share them.
		this.durability = durability;
		this.protection = protection;
		this.enchantability = enchantability;
		this.equipSound = equipSound;
		this.repairIngredient = repairIngredient;
		// The name is the full id string, such as mymod:copper; ArmorMaterialManager.getId parses
		// this string back and, since the namespace is not minecraft, gets mymod:copper again.
		this.name = id.toString();
		this.toughness = toughness;
		this.knockbackResistance = knockbackResistance;
	}

	@Override
	public int method_48402(class_1738.class_8051 type) {
		// Types absent from the JSON get 1, the smallest durability the loader accepts.
		return this.durability.getOrDefault(type, 1);
	}

	@Override
	public int method_48403(class_1738.class_8051 type) {
		// Types absent from the JSON get 0, the smallest protection the loader accepts.
		return this.protection.getOrDefault(type, 0);
	}

	@Override
	public int method_7699() {
		return this.enchantability;
	}

	@Override
	public class_3414 method_7698() {
		return this.equipSound;
	}

	@Override
	public class_1856 method_7695() {
		return this.repairIngredient;
	}

	@Override
	public String method_7694() {
		return this.name;
	}

	@Override
	public float method_7700() {
		return this.toughness;
	}

	@Override
	public float method_24355() {
		return this.knockbackResistance;
	}
}
