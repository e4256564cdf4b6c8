/*
 * Pins what the loader refuses and how packs combine. A file missing a required field, or holding
 * an unresolvable ingredient or sound, leaves the game's own material in place. Later packs
 * override single fields, and a bad value drops only that field.
 */
package com.galsarel.materialjson;

import static com.galsarel.materialjson.TestPacks.*;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;

import net.minecraft.class_1738;
import net.minecraft.class_1740;
import net.minecraft.class_1741;
import net.minecraft.class_1766;
import net.minecraft.class_1832;
import net.minecraft.class_1834;
import net.minecraft.class_2960;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LoadingRulesTest {
    static final class_2960 IRON = new class_2960("iron");
    static final String TOOL = "minecraft/materials/tool/iron.json";
    static final String ARMOR = "minecraft/materials/armor/iron.json";

    @Test
    void aMaterialMissingARequiredFieldIsNotRegistered(@TempDir Path packs) throws Exception {
        // The tool file has no ingredient key.
        write(packs, "a", TOOL, "{\"durability\": 500, \"mining_speed\": 7.0, \"attack_damage\": 4.0, \"mining_level\": 2, \"enchantability\": 20}");
        // The armor file has neither durability nor protection.
        write(packs, "a", ARMOR, "{\"enchantability\": 12, \"equip_sound\": \"minecraft:item.armor.equip_iron\", " + INGREDIENT + ", \"toughness\": 1.5}");
        load(packs);
        assertFalse(MaterialJson.TOOL_MATERIAL_MANAGER.exists(IRON));
        assertSame(class_1834.IRON, ((class_1766) item("iron_pickaxe")).method_8022());
        // 250 is the durability the game's iron pickaxe keeps when no JSON material replaces it.
        assertEquals(250, item("iron_pickaxe").getMaxDamage());
        assertFalse(MaterialJson.ARMOR_MATERIAL_MANAGER.exists(IRON));
        assertSame(class_1740.IRON, ((class_1738) item("iron_helmet")).method_7686());
    }

    @Test
    void laterPacksAndBadFilesMergeFieldByField(@TempDir Path packs) throws Exception {
        write(packs, "a", TOOL, tool(""));
        // Pack b overrides only enchantability, so 30 wins and the other fields come from pack a.
        write(packs, "b", TOOL, "{\"enchantability\": 30}");
        // A durability of 0 is refused for this field alone, so the 500 from pack a survives.
        write(packs, "c", TOOL, "{\"durability\": 0}");
        write(packs, "a", ARMOR, armor(""));
        // Helmet durability 200 is taken, but the asserts show that protection -1 and toughness 9
        // both leave pack a's 3 and 1.5 in place.
        write(packs, "b", ARMOR, "{\"durability\": {\"helmet\": 200}, \"protection\": {\"helmet\": -1}, \"toughness\": 9}");
        load(packs);
        class_1832 tool = MaterialJson.TOOL_MATERIAL_MANAGER.get(IRON);
        assertEquals(30, tool.method_8026());
        assertEquals(500, tool.method_8025());
        class_1741 armor = MaterialJson.ARMOR_MATERIAL_MANAGER.get(IRON);
        assertEquals(200, armor.method_48402(class_1738.class_8051.HELMET));
        assertEquals(3, armor.method_48403(class_1738.class_8051.HELMET));
        assertEquals(1.5F, armor.method_7700());
        // Types absent from every file get the lowest values.
        assertEquals(1, armor.method_48402(class_1738.class_8051.BOOTS));
        assertEquals(0, armor.method_48403(class_1738.class_8051.BOOTS));
    }

    @Test
    void unknownSoundsAndBadIngredientsAreRefused(@TempDir Path packs) throws Exception {
        // This ingredient holds only a count and is refused; with no other pack supplying one,
        // iron is not registered.
        write(packs, "a", TOOL, tool(", \"ingredient\": {\"count\": 1}"));
        write(packs, "a", ARMOR, armor(", \"equip_sound\": \"minecraft:no_such_sound\""));
        load(packs);
        assertFalse(MaterialJson.TOOL_MATERIAL_MANAGER.exists(IRON));
        assertFalse(MaterialJson.ARMOR_MATERIAL_MANAGER.exists(IRON));
    }

    @Test
    void aMiningSpeedOfZeroIsAccepted(@TempDir Path packs) throws Exception {
        // Zero passes here, although a durability of 0 is refused, so the accepted ranges differ
        // from field to field.
        write(packs, "a", TOOL, tool(", \"mining_speed\": 0.0"));
        load(packs);
        assertEquals(0.0F, ((class_1766) item("iron_pickaxe")).getMiningSpeed());
    }
}
