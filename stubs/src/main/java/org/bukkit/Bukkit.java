// Stand-in of the Paper/Bukkit server API (stubs/), not the real server.
package org.bukkit;

import java.util.Collection;
import java.util.List;
import java.util.UUID;
import java.util.logging.Logger;

import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarFlag;
import org.bukkit.boss.BarStyle;
import org.bukkit.boss.BossBar;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * Forwards each call to the static server; Bukkit's setServer throws UnsupportedOperationException
 * once a server is set, where this one replaces it.
 */
public final class Bukkit {
    private static Server server;

    private Bukkit() {}

    public static Server getServer() { return server; }
    /** The stand-in lets a new server replace the old one (each test starts its own). */
    public static void setServer(Server s) { server = s; }
    public static String getVersion() { return server.getVersion(); }
    public static String getBukkitVersion() { return server.getBukkitVersion(); }
    public static Logger getLogger() { return server.getLogger(); }
    public static Player getPlayer(UUID id) { return server.getPlayer(id); }
    public static Collection<? extends Player> getOnlinePlayers() { return server.getOnlinePlayers(); }
    public static World getWorld(String name) { return server.getWorld(name); }
    public static List<World> getWorlds() { return server.getWorlds(); }
    public static int broadcastMessage(String message) { return server.broadcastMessage(message); }
    public static BossBar createBossBar(String title, BarColor color, BarStyle style, BarFlag... flags) {
        return server.createBossBar(title, color, style, flags);
    }
    public static BukkitScheduler getScheduler() { return server.getScheduler(); }
}
