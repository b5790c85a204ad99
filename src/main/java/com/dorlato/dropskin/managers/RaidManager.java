/*
 * Runs three repeating mob waves around a target player, keeps each player's wave tasks so they
 * can be cancelled, and tags every spawned mob with persistent data. startRaids first cancels any
 * existing set for that player, so each player has at most one set running. Each task cancels
 * itself once the player is offline, but its list stays in activeTasks until stopRaids removes it.
 * isRaidMob and getRaidTargetUUID read the tags back from any entity.
 */
package com.dorlato.dropskin.managers;

import com.dorlato.dropskin.Keys;
import com.dorlato.dropskin.DorlatoDropSkin;
import com.dorlato.dropskin.libs.com.cryptomorin.xseries.XSound;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;

import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Mob;
import org.bukkit.entity.Player;
import org.bukkit.persistence.PersistentDataType;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scheduler.BukkitTask;

public class RaidManager {

    private final DorlatoDropSkin plugin;
    /**
     * Maps a target's UUID to its three wave tasks, and only stopRaids removes entries.
     */
    private final Map<UUID, List<BukkitTask>> activeTasks = new HashMap<>();

    public RaidManager(DorlatoDropSkin plugin) {
        this.plugin = plugin;
    }

    public void startRaids(Player target) {
        UUID id = target.getUniqueId();
        // Restarting raids for the same player replaces the old waves instead of adding to them.
        stopRaids(id);

        List<BukkitTask> tasks = new ArrayList<>();

        // Wave 1: Pillagers (Raids)
        tasks.add(new BukkitRunnable() {
            // Pillagers come first after 100 ticks (5 s), then every 6000 ticks (5 min), 5 per
            // wave.
            @Override public void run() {
                // Each task checks on its own run, so the three tasks stop at different times
                // after logout.
                if (!target.isOnline()) { cancel(); return; }
                spawnRaidWave(target, EntityType.PILLAGER, 5);
            }
        }.runTaskTimer(plugin, 100L, 20L * 60L * 5L));

        // Wave 2: Zombies
        tasks.add(new BukkitRunnable() {
            // Zombies come first after 200 ticks (10 s), then every 3600 ticks (3 min), 8 per
            // wave.
            @Override public void run() {
                if (!target.isOnline()) { cancel(); return; }
                spawnRaidWave(target, EntityType.ZOMBIE, 8);
            }
        }.runTaskTimer(plugin, 200L, 20L * 60L * 3L));

        // Wave 3: Skeletons
        tasks.add(new BukkitRunnable() {
            // Skeletons come first after 300 ticks (15 s), then every 4800 ticks (4 min), 6 per
            // wave.
            @Override public void run() {
                if (!target.isOnline()) { cancel(); return; }
                spawnRaidWave(target, EntityType.SKELETON, 6);
            }
        }.runTaskTimer(plugin, 300L, 20L * 60L * 4L));

        activeTasks.put(id, tasks);
        
        // Play Alarm Horn
        XSound.matchXSound("EVENT_RAID_HORN").ifPresent(s -> s.play(target));
    }

    private void spawnRaidWave(Player target, EntityType type, int count) {
        Location base = target.getLocation();
        for (int i = 0; i < count; i++) {
            // The angle is drawn from [0, 360) and the distance from [10, 20); for example, angle
            // 90 and distance 15 leave x unchanged and add 15 to z.
            double angle = ThreadLocalRandom.current().nextDouble(360);
            double dist = 10 + ThreadLocalRandom.current().nextDouble(10);
            double x = base.getX() + Math.cos(Math.toRadians(angle)) * dist;
            double z = base.getZ() + Math.sin(Math.toRadians(angle)) * dist;
            // Mobs spawn at the target's own height, with no search for ground.
            Location spawnLoc = new Location(base.getWorld(), x, base.getY(), z);

            // The cast holds for the three types passed above, all of which are Mob subtypes.
            Mob mob = (Mob) base.getWorld().spawnEntity(spawnLoc, type);
            mob.setTarget(target);
            // isRaidMob checks only whether this key is present, not its value.
            mob.getPersistentDataContainer().set(Keys.IS_RAID_MOB, PersistentDataType.BYTE, (byte) 1);
            mob.getPersistentDataContainer().set(Keys.RAID_TARGET_UUID, PersistentDataType.STRING, target.getUniqueId().toString());
        }
    }

    public void stopRaids(UUID targetId) {
        List<BukkitTask> tasks = activeTasks.remove(targetId);
        // Null means no raids were running for this player, so there is nothing to cancel.
        if (tasks != null) tasks.forEach(BukkitTask::cancel);
    }

    public boolean isRaidMob(Entity entity) {
        return entity.getPersistentDataContainer().has(Keys.IS_RAID_MOB, PersistentDataType.BYTE);
    }

    public String getRaidTargetUUID(Entity entity) {
        // Returns null for an entity without the target tag.
        return entity.getPersistentDataContainer().get(Keys.RAID_TARGET_UUID, PersistentDataType.STRING);
    }
}
