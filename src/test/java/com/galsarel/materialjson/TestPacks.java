package com.galsarel.materialjson;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;
import net.minecraft.server.Main;

/** Writes small data packs and starts the mod on them as the game's start does. */
final class TestPacks {
    static final String INGREDIENT = "\"ingredient\": {\"item\": \"minecraft:iron_ingot\"}";

    /** A whole tool material; a later key in extra overrides an earlier one. */
    static String tool(String extra) {
        return "{\"durability\": 500, \"mining_speed\": 7.0, \"attack_damage\": 4.0, \"mining_level\": 2, \"enchantability\": 20, " + INGREDIENT + extra + "}";
    }

    /** A whole armor material; a later key in extra overrides an earlier one. */
    static String armor(String extra) {
        return "{\"durability\": {\"helmet\": 300}, \"protection\": {\"helmet\": 3, \"chestplate\": 7}, \"enchantability\": 12,"
                + " \"equip_sound\": \"minecraft:item.armor.equip_iron\", " + INGREDIENT + ", \"toughness\": 1.5, \"knockback_resistance\": 0.1" + extra + "}";
    }

    static void write(Path packs, String pack, String file, String json) throws Exception {
        Path path = packs.resolve(pack).resolve("data").resolve(file);
        Files.createDirectories(path.getParent());
        Files.writeString(path, json);
    }

    /** Loads the server's data and lets a player join, which syncs it to the client. */
    static void load(Path packs) throws Exception {
        Main.start();
        Main.loadData(packs);
        Main.sync(true);
    }

    static class_1792 item(String id) {
        return class_7923.field_41178.method_17966(new class_2960(id)).orElseThrow();
    }

    static class_1792 register(String id) {
        return class_2378.method_10230(class_7923.field_41178, new class_2960(id), new class_1792(new class_1792.class_1793()));
    }
}
