/*
 * Checks that loaded materials reach items the game has already built. Tools and armor take new
 * durability, stats and attribute modifiers on every load. A joining player's client ends up with
 * its own copies, equal to the server's. Other mods' lookups fall back to the material they pass
 * in until a matching one is loaded.
 */
package com.galsarel.materialjson;

import static com.galsarel.materialjson.TestPacks.*;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import net.minecraft.class_1322;
import net.minecraft.class_1738;
import net.minecraft.class_1741;
import net.minecraft.class_1766;
import net.minecraft.class_1792;
import net.minecraft.class_1829;
import net.minecraft.class_1832;
import net.minecraft.class_2960;
import net.minecraft.server.Main;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MaterialJobsTest {
    static List<Double> modifiers(class_1792 item) {
        // Keeps only the modifiers' amounts, in the multimap's order, so the asserts also check
        // order; for the helmet stub that order is armor, toughness, then knockback resistance.
        return item.getAttributeModifiers().values().stream().map(class_1322::value).toList();
    }

    @Test
    void toolMaterialsRewriteTheGamesTools(@TempDir Path packs) throws Exception {
        write(packs, "a", "minecraft/materials/tool/iron.json", tool(""));
        write(packs, "a", "minecraft/materials/tool/diamond.json", tool(", \"durability\": 2000, \"attack_damage\": 5.0"));
        load(packs);
        class_1766 pickaxe = (class_1766) item("iron_pickaxe");
        class_1829 sword = (class_1829) item("diamond_sword");
        assertSame(MaterialJson.TOOL_MATERIAL_MANAGER.get(new class_2960("iron")), pickaxe.method_8022());
        assertEquals(500, pickaxe.getMaxDamage());
        assertEquals(7.0F, pickaxe.getMiningSpeed());
        // 5.0 is the material's attack_damage of 4.0 plus 1 from the pickaxe. The speed is written
        // as a cast float because -2.8F widened to double is not exactly -2.8.
        assertEquals(List.of(5.0, (double) -2.8F), modifiers(pickaxe));
        assertEquals(2000, sword.getMaxDamage());
        // 8.0 is the diamond file's attack_damage of 5.0 plus 3 from the sword.
        assertEquals(List.of(8.0, (double) -2.4F), modifiers(sword));

        write(packs, "a", "minecraft/materials/tool/iron.json", tool(", \"attack_damage\": 9.0"));
        // The pickaxe fetched before this reload now reports 9.0 plus 1, so existing items are
        // updated in place.
        load(packs);
        assertEquals(10.0F, pickaxe.getAttackDamage());
        assertEquals(List.of(10.0, (double) -2.8F), modifiers(pickaxe));
    }

    @Test
    void armorMaterialsRewriteTheGamesArmor(@TempDir Path packs) throws Exception {
        write(packs, "a", "minecraft/materials/armor/iron.json", armor(""));
        load(packs);
        class_1738 helmet = (class_1738) item("iron_helmet");
        // 300 comes straight from the file's helmet entry in the durability map.
        assertEquals(300, helmet.getMaxDamage());
        assertEquals(3, helmet.getProtection());
        assertEquals(1.5F, helmet.getToughness());
        assertEquals(0.1F, helmet.getKnockbackResistance());
        assertEquals(List.of(3.0, 1.5, (double) 0.1F), modifiers(helmet));

        // With knockback resistance at 0, class_1738 adds no knockback modifier, because it adds
        // one only above zero; the same helmet then lists two values, so its modifiers are rebuilt
        // on reload.
        write(packs, "a", "minecraft/materials/armor/iron.json", armor(", \"knockback_resistance\": 0"));
        load(packs);
        assertEquals(List.of(3.0, 1.5), modifiers(helmet));
    }

    @Test
    void aJoiningPlayerGetsTheServersMaterials(@TempDir Path packs) throws Exception {
        write(packs, "a", "minecraft/materials/tool/iron.json", tool(", \"enchantability\": 200"));
        write(packs, "a", "minecraft/materials/armor/iron.json", armor(", \"enchantability\": 200"));
        // Unlike TestPacks.load, this stops between the server load and the sync, so the server's
        // own material objects can be captured.
        Main.start();
        Main.loadData(packs);
        class_2960 iron = new class_2960("iron");
        class_1832 serverTool = MaterialJson.TOOL_MATERIAL_MANAGER.get(iron);
        class_1741 serverArmor = MaterialJson.ARMOR_MATERIAL_MANAGER.get(iron);
        // After the sync the manager holds objects built from the packet, hence assertNotSame
        // against the server's objects while their fields stay equal.
        Main.sync(true);
        class_1832 tool = MaterialJson.TOOL_MATERIAL_MANAGER.get(iron);
        class_1741 armor = MaterialJson.ARMOR_MATERIAL_MANAGER.get(iron);
        assertNotSame(serverTool, tool);
        assertNotSame(serverArmor, armor);
        assertSame(tool, ((class_1766) item("iron_pickaxe")).method_8022());
        assertEquals(fields(serverTool), fields(tool));
        assertEquals(fields(serverArmor), fields(armor));
        assertEquals(200, armor.method_7699());
    }

    static List<Object> fields(class_1832 m) {
        // The ingredient is compared by its string form, since server and client each hold their
        // own instance.
        return List.of(m.method_8025(), m.method_8027(), m.method_8028(), m.method_8024(), m.method_8026(), m.method_8023().toString());
    }

    static List<Object> fields(class_1741 m) {
        // Durability and protection per type, as strings such as "300/3" for the helmet, followed
        // by the remaining armor values.
        return List.of(Arrays.stream(class_1738.class_8051.values()).map(t -> m.method_48402(t) + "/" + m.method_48403(t)).toList(),
                m.method_7699(), m.method_7698(), m.method_7695().toString(), m.method_7694(), m.method_7700(), m.method_24355());
    }

    @Test
    void otherModsLookUpLoadedMaterials(@TempDir Path packs) throws Exception {
        ToolMaterialManager tools = MaterialJson.TOOL_MATERIAL_MANAGER;
        class_1792 gem = register("othermod:ruby_gem");
        class_1832 first = new JsonToolMaterial(1, 1, 1, 1, 1, null);
        write(packs, "a", "minecraft/materials/tool/iron.json", tool(""));
        load(packs);
        assertTrue(tools.exists(new class_2960("iron")));
        assertNotNull(tools.get(new class_2960("iron")));
        assertFalse(tools.exists(new class_2960("othermod:ruby")));
        assertNull(tools.get(new class_2960("othermod:ruby")));
        assertSame(first, tools.get(gem, first));
        // A different fallback still gives back first, so the lookup keeps the first fallback
        // passed for this item.
        assertSame(first, tools.get(gem, new JsonToolMaterial(2, 2, 2, 2, 2, null)));

        write(packs, "a", "othermod/materials/tool/ruby.json", tool(""));
        load(packs);
        // Once othermod:ruby is loaded, othermod:ruby_gem resolves to it instead of the kept
        // fallback.
        assertSame(tools.get(new class_2960("othermod:ruby")), tools.get(gem, first));
    }
}
