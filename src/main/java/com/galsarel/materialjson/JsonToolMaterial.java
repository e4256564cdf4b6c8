/*
 * Holds one tool material's six values for class_1832. The constructor stores them in final
 * fields, and each override returns one field unchanged, with no range checks, so any checks on
 * merged or received values must come before construction. Tests also build instances with a null
 * repair ingredient, which method_8023 then returns as given.
 */
package com.galsarel.materialjson;

import net.minecraft.class_1832;
import net.minecraft.class_1856;

/**
 * Tool material built from merged JSON values or read from the sync packet.
 */
public class JsonToolMaterial implements class_1832 {
	private final int durability;
	private final float miningSpeed;
	private final float attackDamage;
	private final int miningLevel;
	private final int enchantability;
	private final class_1856 repairIngredient;

	public JsonToolMaterial(int durability, float miningSpeed, float attackDamage, int miningLevel, int enchantability, class_1856 repairIngredient) {
		this.durability = durability;
		this.miningSpeed = miningSpeed;
		this.attackDamage = attackDamage;
		this.miningLevel = miningLevel;
		this.enchantability = enchantability;
		this.repairIngredient = repairIngredient;
	}

	@Override
	public int method_8025() {
		return this.durability;
	}

	@Override
	public float method_8027() {
		return this.miningSpeed;
	}

	@Override
	public float method_8028() {
		return this.attackDamage;
	}

	@Override
	public int method_8024() {
		return this.miningLevel;
	}

	@Override
	public int method_8026() {
		return this.enchantability;
	}

	@Override
	public class_1856 method_8023() {
		return this.repairIngredient;
	}
}
