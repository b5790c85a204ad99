/*
 * Caps how many Revive Chair items a player may craft: when a craft's recipe yields a chair, the
 * listener estimates how many the click produces, adds that to the player's stored total, and
 * either cancels over the configured limit with a message or saves the new total.
 */
package com.dorlato.dropskin.listeners;

import com.dorlato.dropskin.DorlatoDropSkin;
import com.dorlato.dropskin.data.PlayerData;
import com.dorlato.dropskin.items.ReviveChairItem;

import java.util.Arrays;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.inventory.ItemStack;

public class CraftListener implements Listener {

    private final DorlatoDropSkin plugin;

    public CraftListener(DorlatoDropSkin plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onCraft(CraftItemEvent event) {
        if (!(event.getWhoClicked() instanceof Player)) return;
        Player player = (Player) event.getWhoClicked();

        // Checks the recipe result; the event fires once per craft click, and a shift-click crafts
        // as many chairs as the scarcest ingredient stack allows.
        ItemStack result = event.getRecipe().getResult();
        if (!ReviveChairItem.isReviveChairItem(result)) return;

        // Defaults to 5 when the key is absent.
        int maxChairs = plugin.getConfig().getInt("max-chairs-per-player", 5);
        PlayerData data = plugin.getPlayerDataManager().get(player.getUniqueId());
        // A normal click counts 1; a shift-click counts the smallest stack among non-empty grid
        // slots, e.g. stacks of 4, 2 and 7 give 2; an all-empty grid falls back to 1.
        int crafted = !event.isShiftClick() ? 1 : Arrays.stream(event.getInventory().getMatrix())
                .filter(i -> i != null && !i.getType().isAir()).mapToInt(ItemStack::getAmount).min().orElse(1);

        // The check includes this craft: with max 5, 4 already crafted and 2 more, 6 > 5 cancels,
        // while exactly reaching 5 is allowed.
        if (data.getChairsCrafted() + crafted > maxChairs) {
            event.setCancelled(true);
            String msg = ChatColor.translateAlternateColorCodes('&',
                    plugin.getConfig().getString("messages.not-enough-chairs",
                            "&cYou have crafted the maximum Revive Chairs ({max}).")
                            .replace("{max}", String.valueOf(maxChairs)));
            player.sendMessage(msg);
            return;
        }

        // The counter only grows here and is saved at once.
        data.setChairsCrafted(data.getChairsCrafted() + crafted);
        plugin.getPlayerDataManager().save(player.getUniqueId());
    }
}
