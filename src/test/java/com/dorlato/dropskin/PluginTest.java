/*
 * Base class for the plugin tests. Each test gets a new server rooted in a JUnit temporary folder,
 * with the plugin loaded from the compiled classes, and the server is stopped afterwards. Messages
 * sent to the DorlatoDropSkin logger are collected in log. Small helpers fire events, run console
 * commands, read the plugin's YAML files from disk and kill players to drop their skins.
 */
package com.dorlato.dropskin;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import com.dorlato.dropskin.items.SkinItem;

import org.bukkit.World;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInItem;
import standin.StandInPlayer;
import standin.StandInServer;

/** Starts a stand-in server in a fresh folder and loads the plug-in from target/classes as a server would. */
abstract class PluginTest {
    /**
     * JUnit gives each test its own directory, so data files never carry over between tests.
     */
    @TempDir
    File dir;
    StandInServer server;
    DorlatoDropSkin plugin;
    World world;
    final List<String> log = new ArrayList<>();
    private final Handler logHandler = new Handler() {
        @Override public void publish(LogRecord r) { log.add(r.getMessage()); }
        @Override public void flush() {}
        @Override public void close() {}
    };

    @BeforeEach
    void start() throws Exception {
        // The handler is added before loading so the enable message is caught. stop removes it,
        // because the named logger is shared across tests and handlers would otherwise pile up.
        Logger.getLogger("DorlatoDropSkin").addHandler(logHandler);
        server = new StandInServer(dir);
        plugin = (DorlatoDropSkin) server.load(new File("target/classes"));
        world = server.getWorld("world");
    }

    @AfterEach
    void stop() {
        server.stop();
        Logger.getLogger("DorlatoDropSkin").removeHandler(logHandler);
    }

    /**
     * Stopping runs the plugin's disable save. Starting again in the same folder then loads from
     * those files.
     */
    void restart() throws Exception {
        stop();
        start();
    }

    void fire(Event event) { server.getPluginManager().callEvent(event); }

    void console(String command) { server.dispatchCommand(server.getConsoleSender(), command); }

    File file(String name) { return new File(plugin.getDataFolder(), name); }

    /**
     * Reads from disk on each call, so it sees only what the plugin has saved, not what it holds
     * in memory.
     */
    YamlConfiguration yaml(String name) { return YamlConfiguration.loadConfiguration(file(name)); }

    YamlConfiguration data(Player p) { return yaml("playerdata/" + p.getUniqueId() + ".yml"); }

    /** The player dies ten times; returns his skin lying on the ground. */
    StandInItem dropSkin(StandInPlayer player) {
        for (int i = 0; i < 10; i++) player.damage(100);
        // Assumes the skin is the first item entity in the world.
        return (StandInItem) entities(Item.class).get(0);
    }

    boolean carries(Player p) { return Arrays.stream(p.getInventory().getContents()).anyMatch(SkinItem::isSkinItem); }

    <T extends Entity> List<T> entities(Class<T> type) {
        return world.getEntities().stream().filter(type::isInstance).map(type::cast).toList();
    }
}
