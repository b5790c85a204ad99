// Stand-in of the Paper/Bukkit server API (stubs/), not the real server.
package org.bukkit;

import java.io.File;
import java.util.Collection;
import java.util.List;
import java.util.UUID;
import java.util.logging.Logger;

import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarFlag;
import org.bukkit.boss.BarStyle;
import org.bukkit.boss.BossBar;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Recipe;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public interface Server {
    String getVersion();
    File getPluginsFolder();
    String getBukkitVersion();
    Logger getLogger();
    Player getPlayer(UUID id);
    Collection<? extends Player> getOnlinePlayers();
    World getWorld(String name);
    List<World> getWorlds();
    int broadcastMessage(String message);
    BossBar createBossBar(String title, BarColor color, BarStyle style, BarFlag... flags);
    boolean addRecipe(Recipe recipe);
    Recipe getRecipe(NamespacedKey key);
    PluginManager getPluginManager();
    BukkitScheduler getScheduler();
    ConsoleCommandSender getConsoleSender();
    PluginCommand getPluginCommand(String name);
    boolean dispatchCommand(CommandSender sender, String commandLine);
}
