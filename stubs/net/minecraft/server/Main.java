// Stand-in for the game's start, doing the host's part only: starts the loader stand-in and calls the entrypoints
// that fabric.mod.json names, registers a few of the game's items, loads the data packs in a folder as the server's
// data, runs the registered reload listeners, lets one player join and prints each item's stats. Then reads console
// lines: "reload" loads the packs again and syncs, "stop" ends.
// Usage: net.minecraft.server.Main <folder of data packs>
package net.minecraft.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.fabricmc.loader.impl.launch.KnotClassLoader;
import net.minecraft.class_1738;
import net.minecraft.class_1740;
import net.minecraft.class_1766;
import net.minecraft.class_1792;
import net.minecraft.class_1829;
import net.minecraft.class_1831;
import net.minecraft.class_1832;
import net.minecraft.class_1834;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3264;
import net.minecraft.class_3300;
import net.minecraft.class_6862;
import net.minecraft.class_7923;

public final class Main {
    public static final class_3222 PLAYER = new class_3222();
    private static boolean started;

    public static void main(String[] args) throws Exception {
        Path packs = Path.of(args[0]);
        start();
        reload(packs, true);
        BufferedReader console = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = console.readLine()) != null && !line.trim().equals("stop"); ) {
            if (line.trim().equals("reload")) {
                reload(packs, false);
            }
        }
    }

    /** Calls the entrypoints once, then registers the game's items. */
    public static synchronized void start() throws Exception {
        if (started) {
            return;
        }
        if (!(Main.class.getClassLoader() instanceof KnotClassLoader)) {
            throw new IllegalStateException("Start with -Djava.system.class.loader=" + KnotClassLoader.class.getName());
        }
        started = true;
        JsonObject entrypoints;
        try (var in = Main.class.getClassLoader().getResourceAsStream("fabric.mod.json")) {
            entrypoints = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject("entrypoints");
        }
        // The game's own start never reads fabric.mod.json; calling the entrypoints here does
        // Fabric Loader's part.
        for (JsonElement name : entrypoints.getAsJsonArray("main")) {
            ((ModInitializer) Class.forName(name.getAsString()).getDeclaredConstructor().newInstance()).onInitialize();
        }
        for (JsonElement name : entrypoints.getAsJsonArray("client")) {
            ((ClientModInitializer) Class.forName(name.getAsString()).getDeclaredConstructor().newInstance()).onInitializeClient();
        }
        register("iron_pickaxe", new class_1766(1, -2.8F, class_1834.IRON, new class_6862<>(new class_2960("mineable/pickaxe")), new class_1792.class_1793()));
        register("diamond_sword", new class_1829(class_1834.DIAMOND, 3, -2.4F, new class_1792.class_1793()));
        register("iron_helmet", new class_1738(class_1740.IRON, class_1738.class_8051.HELMET, new class_1792.class_1793()));
        register("diamond_chestplate", new class_1738(class_1740.DIAMOND, class_1738.class_8051.CHESTPLATE, new class_1792.class_1793()));
    }

    private static void register(String path, class_1792 item) {
        class_2378.method_10230(class_7923.field_41178, new class_2960(path), item);
    }

    public static void reload(Path packs, boolean joined) throws IOException {
        loadData(packs);
        sync(joined);
        for (class_1792 item : class_7923.field_41178) {
            String line = class_7923.field_41178.method_10221(item) + ": max damage " + item.getMaxDamage();
            if (item instanceof class_1831 tool) {
                class_1832 m = tool.method_8022();
                line += ", material " + (m instanceof Enum<?> e ? e.name() : "(durability " + m.method_8025() + ", enchantability " + m.method_8026() + ", repair " + m.method_8023() + ")");
            }
            if (item instanceof class_1766 miningTool) {
                line += ", mining speed " + miningTool.getMiningSpeed() + ", attack damage " + miningTool.getAttackDamage();
            }
            if (item instanceof class_1829 sword) {
                line += ", attack damage " + sword.getAttackDamage();
            }
            if (item instanceof class_1738 armor) {
                line += ", material " + armor.method_7686().method_7694() + ", protection " + armor.getProtection()
                        + ", toughness " + armor.getToughness() + ", knockback resistance " + armor.getKnockbackResistance();
            }
            System.out.println(line);
            item.getAttributeModifiers().forEach((attribute, modifier) -> System.out.println("    " + attribute.translationKey() + " " + modifier.value() + " (" + modifier.name() + ")"));
        }
    }

    /** Runs the SERVER_DATA reload listeners on the pack folders in the given folder, by name. */
    public static void loadData(Path packs) throws IOException {
        List<Path> folders;
        try (Stream<Path> list = Files.list(packs)) {
            // Packs go in folder-name order, with a later name on top; the game orders packs by
            // its list of enabled packs.
            folders = list.filter(Files::isDirectory).sorted().toList();
        }
        class_3300 manager = new class_3300(folders);
        ResourceManagerHelper.get(class_3264.field_14190).getListeners().forEach(listener -> listener.method_14491(manager));
    }

    public static void sync(boolean joined) {
        // Fires once for the one fixed player; the game fires it for each player, with joined true
        // when one joins and false after a reload.
        ServerLifecycleEvents.SYNC_DATA_PACK_CONTENTS.invoker().onSyncDataPackContents(PLAYER, joined);
    }
}
