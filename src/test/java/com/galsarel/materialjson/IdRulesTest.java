/*
 * Checks how loaded material ids are matched to items. It covers the game's tools while the
 * default locale is Turkish, and other namespaces' items, which are matched through their own item
 * id or through the id of the material they were given. Each test writes packs into a temporary
 * folder and runs the full load and sync.
 */
package com.galsarel.materialjson;

import static com.galsarel.materialjson.TestPacks.*;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.Locale;
import java.util.Map;

import net.minecraft.class_1741;
import net.minecraft.class_1766;
import net.minecraft.class_1792;
import net.minecraft.class_1834;
import net.minecraft.class_2960;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class IdRulesTest {
    @Test
    void theGamesToolMaterialsLookUpMinecraftIdsUnderATurkishLocale(@TempDir Path packs) throws Exception {
        write(packs, "a", "minecraft/materials/tool/iron.json", tool(""));
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.forLanguageTag("tr"));
        try {
            load(packs);
        } finally {
            Locale.setDefault(locale);
        }
        assertSame(MaterialJson.TOOL_MATERIAL_MANAGER.get(new class_2960("iron")), ((class_1766) item("iron_pickaxe")).method_8022());
    }

    @Test
    void otherModsItemsLookUpByMaterialOrItemName(@TempDir Path packs) throws Exception {
        for (String id : new String[] {"othermod:ruby", "gems:ruby", "minecraft:iron"}) {
            // For "othermod:ruby" this writes othermod/materials/tool/ruby.json.
            write(packs, "a", id.replace(":", "/materials/tool/") + ".json", tool(""));
            write(packs, "a", id.replace(":", "/materials/armor/") + ".json", armor(""));
        }
        load(packs);
        ToolMaterialManager tools = MaterialJson.TOOL_MATERIAL_MANAGER;
        ArmorMaterialManager armors = MaterialJson.ARMOR_MATERIAL_MANAGER;
        class_1792 rubyPickaxe = register("othermod:ruby_pickaxe");
        class_1792 steelPickaxe = register("othermod:steel_pickaxe");
        // The fallback is a fresh, unregistered material, so the match to othermod:ruby has to
        // come from the item id othermod:ruby_pickaxe.
        assertSame(tools.get(new class_2960("othermod:ruby")), tools.get(rubyPickaxe, new JsonToolMaterial(1, 1, 1, 1, 1, null)));
        // No othermod:steel is loaded, so the steel pickaxe goes by its fallback class_1834.IRON
        // and gets the loaded minecraft:iron.
        assertSame(tools.get(new class_2960("iron")), tools.get(steelPickaxe, class_1834.IRON));

        class_1792 rubyHelmet = register("othermod:ruby_helmet");
        class_1792 gemHelmet = register("othermod:gem_helmet");
        assertSame(armors.get(new class_2960("othermod:ruby")), armors.get(rubyHelmet, named("minecraft:ruby")));
        // No othermod:gem is loaded, so the gem helmet matches through its material's id,
        // gems:ruby.
        assertSame(armors.get(new class_2960("gems:ruby")), armors.get(gemHelmet, named("gems:ruby")));
    }

    static class_1741 named(String name) {
        return new JsonArmorMaterial(new class_2960(name), Map.of(), Map.of(), 1, null, null, 0, 0);
    }
}
