/*
 * Spawns one boss Warden at a configured location, marks it with a persistent tag, sets its health
 * and shows a purple boss bar to online players. When health is reported through onDamaged, the
 * bar is updated and an extra untagged Warden is spawned each time health falls another configured
 * interval. onDeath clears that Warden's bar and threshold, drops revive tokens, announces the
 * death and schedules the next spawn. The two UUID-keyed maps are filled by spawnWiradWarden and
 * read by the other methods, and the alive flag blocks a second spawn until onDeath runs.
 */
package com.dorlato.dropskin.managers;

import com.dorlato.dropskin.Keys;
import com.dorlato.dropskin.DorlatoDropSkin;
import com.dorlato.dropskin.items.ReviveTokenItem;
import com.dorlato.dropskin.libs.com.cryptomorin.xseries.XAttribute;
import com.dorlato.dropskin.libs.com.cryptomorin.xseries.XSound;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarStyle;
import org.bukkit.boss.BossBar;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.Warden;
import org.bukkit.persistence.PersistentDataType;
import org.bukkit.scheduler.BukkitRunnable;

public class WiradWardenManager {

    private final DorlatoDropSkin plugin;
    /**
     * One bar per boss Warden, keyed by its UUID; onDamaged does nothing for a Warden with no
     * entry here.
     */
    private final Map<UUID, BossBar> bossBars = new HashMap<>();
    /**
     * Health level at which the last minion was spawned, starting at the boss's max health.
     */
    private final Map<UUID, Double> lastThreshold = new HashMap<>();
    /**
     * Set true on spawn and cleared only in onDeath, so spawnWiradWarden returns early while a
     * boss is alive.
     */
    private boolean wardenAlive = false;

    public WiradWardenManager(DorlatoDropSkin plugin) {
        this.plugin = plugin;
    }

    public void spawnWiradWarden() {
        if (wardenAlive) return;

        String worldName = plugin.getConfig().getString("wirad-city-world", "world");
        World world = Bukkit.getWorld(worldName);
        if (world == null) {
            plugin.getLogger().warning("Wirad city world '" + worldName + "' not found.");
            return;
        }

        double x = plugin.getConfig().getDouble("wirad-city-x", 1000);
        double y = plugin.getConfig().getDouble("wirad-city-y", 64);
        double z = plugin.getConfig().getDouble("wirad-city-z", -135);
        Location loc = new Location(world, x, y, z);

        Warden warden = (Warden) world.spawnEntity(loc, EntityType.WARDEN);
        warden.setCustomName(ChatColor.DARK_PURPLE + "" + ChatColor.BOLD + "Wirad Warden");
        warden.setCustomNameVisible(true);
        // isWiradWarden checks only that this key is present, not its value.
        warden.getPersistentDataContainer().set(Keys.IS_WIRAD_WARDEN, PersistentDataType.BYTE, (byte) 1);

        double maxHp = plugin.getConfig().getDouble("wirad-warden-health", 2380.0);
        // The max health attribute is raised before setHealth, because Bukkit rejects a health
        // value above the entity's max health.
        XAttribute.of("max_health").ifPresent(attr -> {
            AttributeInstance inst = warden.getAttribute(attr.get());
            if (inst != null) inst.setBaseValue(maxHp);
        });
        warden.setHealth(maxHp);

        BossBar bar = Bukkit.createBossBar(
            ChatColor.DARK_PURPLE + "✦ Wirad Warden ✦",
            BarColor.PURPLE,
            BarStyle.SEGMENTED_10
        );
        for (Player p : Bukkit.getOnlinePlayers()) bar.addPlayer(p);
        bossBars.put(warden.getUniqueId(), bar);
        lastThreshold.put(warden.getUniqueId(), maxHp);
        wardenAlive = true;

        String announce = plugin.getConfig().getString("messages.wirad-warden-announcement",
                "&4A Wirad Warden has appeared!");
        Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', announce));

        XSound.matchXSound("ENTITY_WARDEN_ROAR").ifPresent(s -> s.play(loc));
    }

    public boolean isWiradWarden(Entity entity) {
        if (!(entity instanceof Warden)) return false;
        return entity.getPersistentDataContainer().has(Keys.IS_WIRAD_WARDEN, PersistentDataType.BYTE);
    }

    public void onDamaged(Warden warden, double newHp) {
        UUID id = warden.getUniqueId();
        BossBar bar = bossBars.get(id);
        if (bar == null) return;

        double maxHp = plugin.getConfig().getDouble("wirad-warden-health", 2380.0);
        // Progress is the health fraction clamped to 0..1, e.g. 1190 / 2380 gives 0.5.
        bar.setProgress(Math.max(0, Math.min(1.0, newHp / maxHp)));

        double interval = plugin.getConfig().getDouble("warden-spawn-interval-hp", 400.0);
        double threshold = lastThreshold.getOrDefault(id, maxHp);

        // With the defaults of 2380 max and an interval of 400, the first minion spawns at 1980 or
        // below and the threshold becomes 1980, then at 1580. Each call moves the threshold at
        // most one step.
        if (newHp <= threshold - interval) {
            lastThreshold.put(id, threshold - interval);

            // Spawn minion warden
            warden.getWorld().spawnEntity(warden.getLocation(), EntityType.WARDEN);
        }
    }

    public void onDeath(Warden warden) {
        UUID id = warden.getUniqueId();
        BossBar bar = bossBars.remove(id);
        if (bar != null) bar.removeAll();
        lastThreshold.remove(id);
        wardenAlive = false;

        int min = plugin.getConfig().getInt("revive-token-min", 1);
        int max = plugin.getConfig().getInt("revive-token-max", 3);
        // The range is inclusive: with min 1 and max 3, nextInt(3) gives 0..2, so the amount is
        // 1..3.
        int amount = min + ThreadLocalRandom.current().nextInt(max - min + 1);
        warden.getWorld().dropItemNaturally(warden.getLocation(), ReviveTokenItem.create(amount));

        String dead = plugin.getConfig().getString("messages.wirad-warden-dead", "&dThe Wirad Warden has fallen.");
        Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', dead));

        // Respawn timer
        long respawnTicks = plugin.getConfig().getLong("wirad-warden-respawn-minutes", 10L) * 60L * 20L;
        // Runs after the delay, and because wardenAlive was cleared above, the call spawns a new
        // boss.
        new BukkitRunnable() {
            @Override
            public void run() { spawnWiradWarden(); }
        }.runTaskLater(plugin, respawnTicks);
    }

    public void addPlayerToBossBars(Player player) {
        // Adds the player to every current bar, since spawnWiradWarden only adds players who were
        // online at spawn time.
        bossBars.values().forEach(b -> b.addPlayer(player));
    }
}
