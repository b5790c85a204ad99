/*
 * Bans players by setting flags on their stored PlayerData, saving it and kicking them, and lifts
 * bans either by a stored name or by a repeating timed check. Both unban paths go through
 * performUnban, which resets the record's skin, revive and death fields, saves it, messages and
 * teleports the player if online, and broadcasts a revive line. The timed check only frees records
 * that are both banned and have the skin placed on a chair, and it runs only after
 * startUnbanChecker is called.
 */
package com.dorlato.dropskin.managers;

import com.dorlato.dropskin.DorlatoDropSkin;
import com.dorlato.dropskin.data.PlayerData;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class BanManager {

    private final DorlatoDropSkin plugin;

    public BanManager(DorlatoDropSkin plugin) {
        this.plugin = plugin;
    }

    /**
     * Ban a player — the skin is not dropped here; the player is simply kicked.
     */
    public void banPlayer(Player player, long unbanTime) {
        // get returns the cached record or loads it from disk, creating an empty one if no file
        // exists, so data is never null here.
        PlayerData data = plugin.getPlayerDataManager().get(player.getUniqueId());

        data.setBanned(true);
        // unbanTime is compared with System.currentTimeMillis() in the checker, so it is an epoch
        // time in milliseconds.
        data.setUnbanTime(unbanTime);

        // Writes the ban to the player's YAML file before the kick.
        plugin.getPlayerDataManager().save(player.getUniqueId());

        // Kick the player
        String kickMsg = ChatColor.translateAlternateColorCodes('&',
                plugin.getConfig().getString("messages.ban-kick", "&cYou have been exiled! Your soul was dropped."));
        player.kickPlayer(kickMsg);
    }

    /**
     * Unban a player by their last known name
     */
    public boolean unbanByName(String name) {
        // getAllStoredUUIDs includes records that exist only on disk, so offline players can be
        // unbanned; each get here caches any record it loads.
        for (UUID uuid : plugin.getPlayerDataManager().getAllStoredUUIDs()) {
            PlayerData data = plugin.getPlayerDataManager().get(uuid);
            // The name match ignores case, only the first banned match is unbanned, and false
            // means no banned record had that name.
            if (data.getPlayerName().equalsIgnoreCase(name) && data.isBanned()) {
                performUnban(data);
                return true;
            }
        }
        return false;
    }

    /**
     * Clears the ban, skin and death state but leaves unbanTime as it was.
     */
    private void performUnban(PlayerData data) {
        data.setBanned(false);
        data.setFullyRevived(true);
        data.setSkinDropped(false);
        data.setSkinHeldBy(null);
        data.setSkinPlacedOnChair(false);
        data.setDeathCount(0);
        plugin.getPlayerDataManager().save(data.getUuid());

        // Teleport back to spawn if online
        Player online = Bukkit.getPlayer(data.getUuid());
        if (online != null) {
            String msg = ChatColor.translateAlternateColorCodes('&',
                    plugin.getConfig().getString("messages.unbanned", "&aYou have been fully revived!"));
            online.sendMessage(msg);
            // Sends the player to the spawn of the world they are currently in.
            online.teleport(online.getWorld().getSpawnLocation());
        }

        String reviveMsg = ChatColor.translateAlternateColorCodes('&',
                plugin.getConfig().getString("messages.revive-complete", "&a{player} has been fully revived!")
                        .replace("{player}", data.getPlayerName()));
        // The broadcast goes out whether or not the player is online.
        Bukkit.broadcastMessage(reviveMsg);
    }

    /**
     * Start the auto-unban scheduler (checks every minute)
     */
    public void startUnbanChecker() {
        // runTaskTimer runs on the main server thread, first after 1200 ticks (20 × 60) and then
        // every 1200 ticks, so the Bukkit calls in performUnban run on that thread.
        new BukkitRunnable() {
            @Override
            public void run() {
                // One timestamp per pass, so every record is compared with the same instant.
                long now = System.currentTimeMillis();
                for (UUID uuid : plugin.getPlayerDataManager().getAllStoredUUIDs()) {
                    PlayerData data = plugin.getPlayerDataManager().get(uuid);
                    // A banned player whose skin is not on a chair stays banned whatever the time.
                    if (data.isBanned() && data.isSkinPlacedOnChair()) {
                        // Long.MAX_VALUE marks a ban that never expires on its own
                        if (data.getUnbanTime() == Long.MAX_VALUE) continue;
                        if (now >= data.getUnbanTime()) {
                            // performUnban sets banned to false, so later passes skip this record.
                            performUnban(data);
                        }
                    }
                }
            }
        }.runTaskTimer(plugin, 20L * 60L, 20L * 60L); // every minute
    }
}
