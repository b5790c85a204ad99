package com.dorlato.dropskin.listeners;

import com.dorlato.dropskin.DorlatoDropSkin;
import com.dorlato.dropskin.data.PlayerData;
import com.dorlato.dropskin.items.SkinItem;

import java.util.UUID;

import org.bukkit.ChatColor;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Mob;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityPickupItemEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Detects when a player picks up a Soul Skin item from the ground.
 * Applies all consequences: mob targeting, stored inventory transfer.
 */
public class InventoryPickupListener implements Listener {

    private final DorlatoDropSkin plugin;

    public InventoryPickupListener(DorlatoDropSkin plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onPickup(EntityPickupItemEvent event) {
        // Pickups by non-players pass through with no skin effects.
        if (!(event.getEntity() instanceof Player)) return;
        Player picker = (Player) event.getEntity();

        ItemStack item = event.getItem().getItemStack();

        if (!SkinItem.isSkinItem(item)) return;

        UUID ownerUUID = SkinItem.getOwnerUUID(item);
        String ownerName = SkinItem.getOwnerName(item);

        // A skin with no owner UUID is picked up as a plain item.
        if (ownerUUID == null) return;

        // Mark that this player now holds the skin
        PlayerData ownerData = plugin.getPlayerDataManager().get(ownerUUID);
        // The holder is recorded before any items move, so it is saved even when nothing is
        // stored.
        ownerData.setSkinHeldBy(picker.getUniqueId().toString());
        plugin.getPlayerDataManager().save(ownerUUID);

        // Transfer stored inventory items to the picker
        if (ownerData.getStoredInventory() != null) {
            for (ItemStack stored : ownerData.getStoredInventory()) {
                // Null and air slots from the stored copy are skipped; what does not fit is dropped
                // at the picker's feet.
                if (stored != null && !stored.getType().name().equals("AIR")) {
                    picker.getInventory().addItem(stored).values().forEach(rest ->
                            picker.getWorld().dropItemNaturally(picker.getLocation(), rest));
                }
            }
            // Cleared after the transfer so picking up the same skin again hands out nothing
            // twice.
            ownerData.setStoredInventory(null);
            plugin.getPlayerDataManager().save(ownerUUID);

            String invMsg = ChatColor.translateAlternateColorCodes('&',
                    plugin.getConfig().getString("messages.inventory-received",
                            "&eThe lost items of {player} appeared in your inventory.")
                            .replace("{player}", ownerName != null ? ownerName : "Unknown"));
            picker.sendMessage(invMsg);
        }

        // Notify the picker
        String pickupMsg = ChatColor.translateAlternateColorCodes('&',
                plugin.getConfig().getString("messages.skin-picked-up",
                        "&aYou hold {player}'s soul!")
                        .replace("{player}", ownerName != null ? ownerName : "Unknown"));
        picker.sendMessage(pickupMsg);

        // Start mob attraction task from this point
        plugin.getServer().getScheduler().runTaskLater(plugin, () -> {
            // Starts 20 ticks (one second) after pickup; every pickup starts its own timer.
            scheduleMobTargeting(picker);
        }, 20L);
    }

    /**
     * Repeats every 100 ticks and cancels itself once the carrier goes offline or no longer
     * carries a skin.
     */
    private void scheduleMobTargeting(Player carrier) {
        // Attract nearby mobs to the skin carrier periodically
        plugin.getServer().getScheduler().runTaskTimer(plugin, task -> {
            if (!carrier.isOnline() || !isCarryingSkin(carrier)) {
                task.cancel();
                return;
            }
            // Only idle mobs within 30 blocks sideways and 15 up or down get the carrier as
            // target; busy mobs keep theirs.
            for (Entity entity : carrier.getNearbyEntities(30, 15, 30)) {
                if (entity instanceof Mob) {
                    Mob mob = (Mob) entity;
                    if (mob.getTarget() == null) {
                        mob.setTarget(carrier);
                    }
                }
            }
        }, 0L, 100L); // every 5 seconds
    }

    private boolean isCarryingSkin(Player player) {
        for (ItemStack item : player.getInventory().getContents()) {
            if (SkinItem.isSkinItem(item)) return true;
        }
        return false;
    }
}
