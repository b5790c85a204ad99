package com.dorlato.dropskin.listeners;

import com.dorlato.dropskin.DorlatoDropSkin;
import com.dorlato.dropskin.data.ReviveChairData;
import com.dorlato.dropskin.items.SkinItem;

import org.bukkit.ChatColor;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;

/**
 * PlayerInteractListener handles chair activation and chat input for name entry.
 */
public class PlayerInteractListener implements Listener {

    private final DorlatoDropSkin plugin;

    public PlayerInteractListener(DorlatoDropSkin plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onInteract(PlayerInteractEvent event) {
        // Only main-hand right-clicks on blocks can reach a chair; the offhand copy of the event is
        // ignored.
        if (event.getAction() != Action.RIGHT_CLICK_BLOCK || event.getHand() != EquipmentSlot.HAND) return;

        Block clicked = event.getClickedBlock();
        if (clicked == null) return;

        ReviveChairData chairData = plugin.getReviveChairManager().getChairAt(clicked.getLocation());
        if (chairData == null) return;

        // Every right-click on a registered chair is cancelled, so the block's own use never runs.
        event.setCancelled(true);
        Player player = event.getPlayer();
        ItemStack hand = player.getInventory().getItemInMainHand();

        // If they're holding the Soul Skin and click on a claimed chair (that belongs to them), start revive
        if (SkinItem.isSkinItem(hand)) {
            if (chairData.getClaimedByName() == null) {
                player.sendMessage(ChatColor.RED + "This Revive Chair has not been claimed yet!");
                return;
            }
            // Check they own this chair
            if (!chairData.getClaimedByName().equalsIgnoreCase(player.getName())) {
                player.sendMessage(ChatColor.RED + "This Revive Chair belongs to " +
                        chairData.getClaimedByName() + ".");
                return;
            }
            // Already reviving?
            if (chairData.isReviveActive()) {
                player.sendMessage(ChatColor.RED + "A revival is already in progress on this chair.");
                return;
            }
            // Start revive!
            plugin.getReviveChairManager().startRevive(player, chairData, hand);
            return;
        }

        // Otherwise: sneak + right-click to claim / show info
        if (player.isSneaking() && chairData.getClaimedByName() == null) {
            plugin.getReviveChairManager().startClaimTimer(player, clicked.getLocation());
        } else if (chairData.getClaimedByName() != null) {
            player.sendMessage(ChatColor.YELLOW + "This chair is claimed by: " +
                    ChatColor.WHITE + chairData.getClaimedByName());
        } else {
            player.sendMessage(ChatColor.GRAY + "Sneak + right-click to claim this Revive Chair.");
        }
    }

    /**
     * Intercepts chat when a player is in name-entry mode.
     */
    @EventHandler
    public void onChat(AsyncPlayerChatEvent event) {
        Player player = event.getPlayer();
        // Runs on the async chat thread; only players waiting to enter a name have their message
        // taken.
        if (!plugin.getReviveChairManager().isAwaitingNameInput(player.getUniqueId())) return;

        // Cancelled so the entered name is never broadcast as chat.
        event.setCancelled(true);
        // handleNameInput is handed to the main thread with runTask, since this event arrives off
        // it.
        String name = event.getMessage();
        // Process on main thread
        plugin.getServer().getScheduler().runTask(plugin, () ->
                plugin.getReviveChairManager().handleNameInput(player, name));
    }
}
