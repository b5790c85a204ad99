/*
 * Counts every player death and, once the count reaches a configured threshold and no skin has
 * dropped yet, turns that death into a skin drop: the inventory is copied into the player's data,
 * vanilla drops and experience are removed, a skin item drops at the death spot, the inventory is
 * cleared and the player is banned. Both branches save the player's data.
 */
package com.dorlato.dropskin.listeners;

import com.dorlato.dropskin.DorlatoDropSkin;
import com.dorlato.dropskin.data.PlayerData;
import com.dorlato.dropskin.items.SkinItem;

import java.util.Arrays;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.inventory.ItemStack;

public class PlayerDeathListener implements Listener {

    private final DorlatoDropSkin plugin;

    public PlayerDeathListener(DorlatoDropSkin plugin) {
        this.plugin = plugin;
    }

    @EventHandler(priority = EventPriority.HIGH)
    public void onPlayerDeath(PlayerDeathEvent event) {
        Player player = event.getEntity();

        // Defaults to 10 when the key is absent.
        int threshold = plugin.getConfig().getInt("deaths-before-skin-drop", 10);

        PlayerData data = plugin.getPlayerDataManager().get(player.getUniqueId());
        data.setPlayerName(player.getName());
        // The name is refreshed and the count raised before the check, so this death counts toward
        // the threshold.
        data.setDeathCount(data.getDeathCount() + 1);

        // isSkinDropped limits this to one drop; later deaths still raise the count but take the
        // else branch. With threshold 10, the tenth death triggers it.
        if (data.getDeathCount() >= threshold && !data.isSkinDropped()) {
            // Store their inventory; it goes to whoever picks up the skin
            // The whole contents, so armor and offhand entries are kept too.
            ItemStack[] inv = Arrays.copyOf(player.getInventory().getContents(), 41);
            data.setStoredInventory(inv);
            data.setSkinDropped(true);

            // No normal item or experience drops
            event.getDrops().clear();
            // Without clearing, the vanilla drops would land on the ground while the same items
            // also sit in the stored copy.
            event.setDroppedExp(0);

            // Dropped directly into the world rather than through the event's drop list, so the
            // clear above does not remove it.
            player.getWorld().dropItemNaturally(player.getLocation(), SkinItem.create(player));

            // Clear inventory — player really loses items temporarily
            player.getInventory().clear();

            String msg = ChatColor.translateAlternateColorCodes('&',
                    plugin.getConfig().getString("messages.skin-dropped",
                            "&4Your soul has escaped! You have been banned."));
            player.sendMessage(msg);
            // Saved before the ban call, so the stored inventory and dropped flag are persisted
            // first.
            plugin.getPlayerDataManager().save(player.getUniqueId());

            // Ban them
            plugin.getBanManager().banPlayer(player, Long.MAX_VALUE);

        } else {
            plugin.getPlayerDataManager().save(player.getUniqueId());
        }
    }
}
