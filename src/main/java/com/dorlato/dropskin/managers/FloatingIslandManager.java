package com.dorlato.dropskin.managers;

import com.dorlato.dropskin.DorlatoDropSkin;
import com.dorlato.dropskin.data.PlayerData;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Player;

/**
 * Places each player's island at its own X offset along z = 0, all in one world.
 */
public class FloatingIslandManager {

    private final DorlatoDropSkin plugin;
    private static final int ISLAND_SPACING = 60; // blocks between islands

    public FloatingIslandManager(DorlatoDropSkin plugin) {
        this.plugin = plugin;
    }

    /**
     * Generate a small floating island for a player.
     * The island is built at a unique coordinate in the configured
     * Wirad City world.
     */
    public Location generateIsland(PlayerData data) {
        String worldName = plugin.getConfig().getString("wirad-city-world", "world");
        World world = Bukkit.getWorld(worldName);

        if (world == null) {
            // Fallback: use the first loaded world
            world = Bukkit.getWorlds().get(0);
        }

        // Assign island position
        int islandIndex = plugin.getConfig().getInt("island-counter", 0);
        // The counter is saved right away so indices never repeat after a restart; every call
        // takes a new index, even for a player who already has an island.
        plugin.getConfig().set("island-counter", islandIndex + 1);
        plugin.saveConfig();

        int yBase = plugin.getConfig().getInt("floating-island-height", 200);
        int halfSize = plugin.getConfig().getInt("island-half-size", 10);

        // Space islands far apart on the X axis
        int cx = (islandIndex * ISLAND_SPACING) - 30000; // start far from 0
        // Index 0 gives cx = -30000 and index 1 gives -29940; with the default half-size of 10,
        // the 21-wide platforms are 60 apart and leave 39 blocks of gap.
        int cz = 0;

        // Build the island platform: grass on top, one dirt layer, two stone layers below
        for (int dx = -halfSize; dx <= halfSize; dx++) {
            // The platform is (2 × halfSize + 1) blocks square, 21 × 21 by default; the grass is
            // at yBase - 1, so the returned location at yBase stands on it.
            for (int dz = -halfSize; dz <= halfSize; dz++) {
                // Surface
                world.getBlockAt(cx + dx, yBase - 1, cz + dz).setType(Material.GRASS_BLOCK);
                // Dirt layer
                world.getBlockAt(cx + dx, yBase - 2, cz + dz).setType(Material.DIRT);
                // Stone bottom
                world.getBlockAt(cx + dx, yBase - 3, cz + dz).setType(Material.STONE);
                world.getBlockAt(cx + dx, yBase - 4, cz + dz).setType(Material.STONE);
            }
        }

        // Save island data to player data
        data.setIslandGenerated(true);
        data.setIslandWorld(world.getName());
        data.setIslandX(cx);
        // Stores the standing height, not the grass layer.
        data.setIslandY(yBase);
        data.setIslandZ(cz);
        plugin.getPlayerDataManager().save(data.getUuid());

        return new Location(world, cx, yBase, cz);
    }

    /**
     * Get the spawn location for an already-generated island
     */
    public Location getIslandSpawn(PlayerData data) {
        World world = Bukkit.getWorld(data.getIslandWorld());
        if (world == null) return null;
        return new Location(world, data.getIslandX(), data.getIslandY(), data.getIslandZ());
    }

    /**
     * Check if player is outside the island boundary
     */
    public boolean isOutsideBoundary(Player player, PlayerData data) {
        // Players without an island are never flagged.
        if (!data.isIslandGenerated()) return false;
        if (!player.getWorld().getName().equals(data.getIslandWorld())) return true;

        // Checked per axis, so the boundary is a square; the default 13 leaves 3 blocks past the
        // default 10-block edge.
        double radius = plugin.getConfig().getDouble("island-boundary", 13.0);
        double deltaX = Math.abs(player.getLocation().getX() - data.getIslandX());
        double deltaZ = Math.abs(player.getLocation().getZ() - data.getIslandZ());
        // Signed, so only a drop counts: standing at yBase gives 0, and anything below yBase - 6
        // is outside, under the stone base at yBase - 4.
        double deltaY = player.getLocation().getY() - data.getIslandY();

        // Outside if horizontally over radius OR falling more than 6 blocks
        return deltaX > radius || deltaZ > radius || deltaY < -6;
    }
}
