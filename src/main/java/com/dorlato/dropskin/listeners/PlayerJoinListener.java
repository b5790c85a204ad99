package com.dorlato.dropskin.listeners;

import com.dorlato.dropskin.DorlatoDropSkin;
import com.dorlato.dropskin.data.PlayerData;
import com.dorlato.dropskin.managers.FloatingIslandManager;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;

/**
 * Loads player data on join and unloads it on quit. Banned players are kept on their floating
 * island.
 */
public class PlayerJoinListener implements Listener {

    private final DorlatoDropSkin plugin;

    public PlayerJoinListener(DorlatoDropSkin plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent event) {
        Player player = event.getPlayer();
        PlayerData data = plugin.getPlayerDataManager().get(player.getUniqueId());
        data.setPlayerName(player.getName());
        plugin.getPlayerDataManager().save(player.getUniqueId());

        // Boss bars only hold the players online at spawn time
        plugin.getWiradWardenManager().addPlayerToBossBars(player);

        // Banned players are exiled to their floating island, built the first time it is needed
        if (data.isBanned()) {
            FloatingIslandManager islands = plugin.getFloatingIslandManager();
            Location island = data.isIslandGenerated() ? islands.getIslandSpawn(data) : islands.generateIsland(data);
            if (island != null) player.teleport(island);
        }
    }

    @EventHandler
    public void onMove(PlayerMoveEvent event) {
        Player player = event.getPlayer();
        PlayerData data = plugin.getPlayerDataManager().get(player.getUniqueId());
        if (!data.isBanned() || !plugin.getFloatingIslandManager().isOutsideBoundary(player, data)) return;

        // Send them back onto the island
        Location island = plugin.getFloatingIslandManager().getIslandSpawn(data);
        if (island != null) player.teleport(island);
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent event) {
        plugin.getPlayerDataManager().unload(event.getPlayer().getUniqueId());
    }
}
