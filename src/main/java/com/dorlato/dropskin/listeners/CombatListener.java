package com.dorlato.dropskin.listeners;

import com.dorlato.dropskin.DorlatoDropSkin;
import com.dorlato.dropskin.data.PlayerData;
import com.dorlato.dropskin.items.SkinItem;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.EntityTargetLivingEntityEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Makes skin carriers riskier: mobs are drawn to them, they take extra damage, and repeated deaths
 * to one killer shed the skin.
 */
public class CombatListener implements Listener {

    private final DorlatoDropSkin plugin;

    public CombatListener(DorlatoDropSkin plugin) {
        this.plugin = plugin;
    }

    /**
     * Mobs that are aggro'ing a player should switch to targeting the
     * player holding the skin within 20 blocks.
     */
    @EventHandler
    public void onTarget(EntityTargetLivingEntityEvent event) {
        // Events where a player does the targeting are skipped; only mob targeting is steered.
        if (!(event.getEntity() instanceof Player)) {
            // A mob is targeting something
            if (plugin.getRaidManager().isRaidMob(event.getEntity())) {
                // Raid mobs always target the original victim
                String raidTargetUUID = plugin.getRaidManager().getRaidTargetUUID(event.getEntity());
                // A raid mob with no recorded target keeps its vanilla targeting.
                if (raidTargetUUID == null) return;
                
                Player raidTarget = Bukkit.getPlayer(UUID.fromString(raidTargetUUID));
                if (raidTarget != null) {
                    event.setTarget(raidTarget);
                } else {
                    // Cancelling keeps the raid mob from choosing someone else while its target is
                    // offline.
                    event.setCancelled(true); // Target is offline
                }
                return;
            }

            LivingEntity originalTarget = event.getTarget();
            // Only mobs already after a player are redirected; mobs aiming at other entities keep
            // their target.
            if (originalTarget instanceof Player) {
                Player target = (Player) originalTarget;
                // If the original target is not the skin holder, but a skin holder is near,
                // switch target to the skin holder.
                if (isCarryingSkin(target)) return; // already targeting skin holder

                // Find a skin holder within 20 blocks
                for (Entity nearby : event.getEntity().getNearbyEntities(20, 10, 20)) {
                    // The search box reaches 20 blocks sideways but only 10 up or down, so a
                    // carrier far above or below is not found.
                    if (nearby instanceof Player) {
                        Player p = (Player) nearby;
                        // The first online carrier in the list wins, not the nearest one.
                        if (p.isOnline() && isCarryingSkin(p)) {
                            event.setTarget(p);
                            return;
                        }
                    }
                }
            }
        }
    }

    /**
     * If a player with the skin gets killed by another player, and the skin holder
     * dies to the same killer >= threshold times (configurable, default 7),
     * the skin drops naturally at the death location.
     */
    @EventHandler(priority = EventPriority.HIGH)
    public void onPlayerKillsSkinHolder(EntityDeathEvent event) {
        if (!(event.getEntity() instanceof Player)) return;

        Player victim = (Player) event.getEntity();
        if (!isCarryingSkin(victim)) return;

        // Check if killed by another player
        Player killer = victim.getKiller();
        if (killer == null) return;

        PlayerData data = plugin.getPlayerDataManager().get(victim.getUniqueId());
        String killerUUID = killer.getUniqueId().toString();

        // Counts are kept per killer, keyed by UUID string; the first death to a new killer gives
        // 1.
        int count = data.getKilledByCountAsSkinHolder().getOrDefault(killerUUID, 0) + 1;
        data.getKilledByCountAsSkinHolder().put(killerUUID, count);

        // With the default 7, the seventh death to the same killer drops the skin; a threshold of
        // 0 or 1 drops it on the first.
        int threshold = plugin.getConfig().getInt("kill-on-skin-threshold", 7);
        if (count >= threshold) {
            // Drop skin at death location
            data.getKilledByCountAsSkinHolder().remove(killerUUID);
            // Drop skin item
            for (ItemStack item : victim.getInventory().getContents()) {
                if (SkinItem.isSkinItem(item)) {
                    victim.getWorld().dropItemNaturally(victim.getLocation(), item);
                    // Inventory.remove takes out every stack equal to this one, not just this
                    // slot.
                    victim.getInventory().remove(item);
                    // Reset the owner's skin held state
                    UUID ownerUUID = SkinItem.getOwnerUUID(item);
                    if (ownerUUID != null) {
                        PlayerData ownerData = plugin.getPlayerDataManager().get(ownerUUID);
                        ownerData.setSkinHeldBy(null);
                        plugin.getPlayerDataManager().save(ownerUUID);
                    }
                    String msg = ChatColor.translateAlternateColorCodes('&',
                            plugin.getConfig().getString("messages.skin-dropped-on-death",
                                    "&cYou dropped the soul skin after too many deaths!"));
                    victim.sendMessage(msg);
                }
            }
        }
        // Saved on every carrier death so the count persists even below the threshold.
        plugin.getPlayerDataManager().save(victim.getUniqueId());
    }

    /**
     * Skin carriers take more damage when hit by an entity.
     */
    @EventHandler(priority = EventPriority.NORMAL, ignoreCancelled = true)
    public void onSkinHolderDamaged(EntityDamageByEntityEvent event) {
        if (!(event.getEntity() instanceof Player)) return;
        Player victim = (Player) event.getEntity();
        // Non-carriers are untouched; for carriers the hit is raised by half, e.g. 4 damage
        // becomes 6.
        if (!isCarryingSkin(victim)) return;

        // Skin holders take 50% more damage from entity attacks
        event.setDamage(event.getDamage() * 1.5);
    }

    /**
     * Scans all inventory contents, not only the hands; empty slots may be null and go to
     * isSkinItem as they are.
     */
    private boolean isCarryingSkin(Player player) {
        for (ItemStack item : player.getInventory().getContents()) {
            if (SkinItem.isSkinItem(item)) return true;
        }
        return false;
    }
}
