/*
 * Keeps one PlayerData per UUID in a concurrent in-memory cache backed by one YAML file per
 * player. load fills a record field by field from its file, using defaults for missing keys. save
 * writes a cached record back, and get returns the cached record or loads it. A UUID with no file
 * still gets a new record that is cached, so every lookup returns an object. unload saves and
 * evicts, and getAllStoredUUIDs merges cached UUIDs with the names of the data files.
 */
package com.dorlato.dropskin.managers;

import com.dorlato.dropskin.DorlatoDropSkin;
import com.dorlato.dropskin.data.PlayerData;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.ItemStack;

/**
 * Manages player's YAML data.
 *
 * Stores slot-indexed inventory (0–40) so items keep their exact slot
 * positions when restored.
 */
public class PlayerDataManager {

    private final DorlatoDropSkin plugin;
    /**
     * Entries stay until unload removes them; save only writes UUIDs present here.
     */
    private final Map<UUID, PlayerData> cache  = new ConcurrentHashMap<>();
    private final File dataFolder;

    public PlayerDataManager(DorlatoDropSkin plugin) {
        this.plugin     = plugin;
        // Files live at <plugin data folder>/playerdata/<uuid>.yml.
        this.dataFolder = new File(plugin.getDataFolder(), "playerdata");
        dataFolder.mkdirs();
    }

    // ── Load ──────────────────────────────────────────────────────────────────

    public PlayerData load(UUID uuid) {
        // A cache hit returns the same object every caller mutates, which is the object save later
        // writes.
        if (cache.containsKey(uuid)) return cache.get(uuid);
        File file = new File(dataFolder, uuid + ".yml");
        PlayerData data = new PlayerData();
        data.setUuid(uuid);
        // With no file, the record holds only its UUID and is not written to disk until save is
        // called.
        if (!file.exists()) {
            cache.put(uuid, data);
            return data;
        }
        YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
        data.setPlayerName(cfg.getString("name", "Unknown"));
        data.setDeathCount(cfg.getInt("deathCount", 0));
        data.setBanned(cfg.getBoolean("banned", false));
        // A missing unbanTime defaults to Long.MAX_VALUE, which BanManager's checker treats as a
        // ban that never expires.
        data.setUnbanTime(cfg.getLong("unbanTime", Long.MAX_VALUE));
        data.setSkinDropped(cfg.getBoolean("skinDropped", false));
        data.setSkinHeldBy(cfg.getString("skinHeldBy", null));
        data.setSkinPlacedOnChair(cfg.getBoolean("skinPlacedOnChair", false));
        data.setSkinPlacedTime(cfg.getLong("skinPlacedTime", 0));
        data.setIslandGenerated(cfg.getBoolean("islandGenerated", false));
        data.setIslandWorld(cfg.getString("islandWorld", null));
        data.setIslandX(cfg.getDouble("islandX", 0));
        // The default of 200 matches FloatingIslandManager's default floating-island-height.
        data.setIslandY(cfg.getDouble("islandY", 200));
        data.setIslandZ(cfg.getDouble("islandZ", 0));
        data.setFullyRevived(cfg.getBoolean("fullyRevived", false));
        data.setReviveTokens(cfg.getInt("reviveTokens", 0));
        data.setChairsCrafted(cfg.getInt("chairsCrafted", 0));

        // Killer map
        if (cfg.isConfigurationSection("killedBy")) {
            Map<String, Integer> map = new HashMap<>();
            for (String key : cfg.getConfigurationSection("killedBy").getKeys(false)) {
                // Keys are read one level deep, so killedBy.abc: 3 becomes the entry "abc" → 3.
                map.put(key, cfg.getInt("killedBy." + key, 0));
            }
            data.setKilledByCountAsSkinHolder(map);
        }

        // Inventory — stored with string slot indices ("0"–"40", armor and offhand last)
        if (cfg.isConfigurationSection("inv")) {
            // Fixed at 41 slots; keys that are not numbers or fall outside 0–40 are dropped.
            ItemStack[] inv = new ItemStack[41];
            for (String key : cfg.getConfigurationSection("inv").getKeys(false)) {
                try {
                    int slot = Integer.parseInt(key);
                    ItemStack item = cfg.getItemStack("inv." + key);
                    // Example: key "7" fills inv[7], while "41" or "-1" is ignored.
                    if (slot >= 0 && slot < inv.length) inv[slot] = item;
                } catch (NumberFormatException ignored) {}
            }
            data.setStoredInventory(inv);
        }

        cache.put(uuid, data);
        return data;
    }

    // ── Save ──────────────────────────────────────────────────────────────────

    public void save(UUID uuid) {
        // An uncached UUID writes nothing, so call get or load first.
        PlayerData data = cache.get(uuid);
        if (data == null) return;
        File file = new File(dataFolder, uuid + ".yml");
        // A fresh configuration replaces the whole file, so fields no longer set, such as emptied
        // slots or removed killers, vanish from disk.
        YamlConfiguration cfg = new YamlConfiguration();

        cfg.set("name", data.getPlayerName());
        cfg.set("deathCount", data.getDeathCount());
        cfg.set("banned", data.isBanned());
        cfg.set("unbanTime", data.getUnbanTime());
        cfg.set("skinDropped", data.isSkinDropped());
        // Setting null in a Bukkit configuration removes the key, and load then falls back to its
        // null default.
        cfg.set("skinHeldBy", data.getSkinHeldBy());
        cfg.set("skinPlacedOnChair", data.isSkinPlacedOnChair());
        cfg.set("skinPlacedTime", data.getSkinPlacedTime());
        cfg.set("islandGenerated", data.isIslandGenerated());
        cfg.set("islandWorld", data.getIslandWorld());
        cfg.set("islandX", data.getIslandX());
        cfg.set("islandY", data.getIslandY());
        cfg.set("islandZ", data.getIslandZ());
        cfg.set("fullyRevived", data.isFullyRevived());
        cfg.set("reviveTokens", data.getReviveTokens());
        cfg.set("chairsCrafted", data.getChairsCrafted());

        // Killer map
        for (Map.Entry<String, Integer> e : data.getKilledByCountAsSkinHolder().entrySet()) {
            cfg.set("killedBy." + e.getKey(), e.getValue());
        }

        // Only save non-null, non-air ItemStacks, keyed by slot; slots without
        // an entry stay empty when loaded.
        if (data.getStoredInventory() != null) {
            for (int i = 0; i < data.getStoredInventory().length; i++) {
                ItemStack item = data.getStoredInventory()[i];
                // Empty slots are not written, so they load back as null.
                if (item != null && !item.getType().name().equals("AIR")) {
                    cfg.set("inv." + i, item);
                }
            }
        }

        try {
            cfg.save(file);
        } catch (IOException e) {
            // The failure is only logged; the caller is not told and the cached data stays
            // unsaved.
            plugin.getLogger().severe("Failed to save player data for " + uuid + ": " + e.getMessage());
        }
    }

    public void saveAll() {
        // This also writes files for cached records that had none on disk.
        cache.keySet().forEach(this::save);
    }

    // ── Get ───────────────────────────────────────────────────────────────────

    public PlayerData get(UUID uuid) {
        // load repeats the cache check, so a miss here always goes to disk or to a new record.
        return cache.containsKey(uuid) ? cache.get(uuid) : load(uuid);
    }

    public void unload(UUID uuid) {
        // Saving first keeps changes; the next get reloads the record from the file.
        save(uuid);
        cache.remove(uuid);
    }

    /** All UUIDs that are cached or have data files */
    public List<UUID> getAllStoredUUIDs() {
        List<UUID> list = new ArrayList<>();
        // Cached UUIDs come first, and file UUIDs are added only when not cached, so the list has
        // no duplicates.
        cache.values().forEach(pd -> list.add(pd.getUuid()));
        File[] files = dataFolder.listFiles((d, n) -> n.endsWith(".yml"));
        // listFiles returns null if the folder is missing or cannot be read, which gives a list of
        // cached UUIDs only.
        if (files != null) {
            for (File f : files) {
                try {
                    // File names that do not parse as a UUID are skipped.
                    UUID id = UUID.fromString(f.getName().replace(".yml", ""));
                    if (!cache.containsKey(id)) list.add(id);
                } catch (IllegalArgumentException ignored) {}
            }
        }
        return list;
    }
}
