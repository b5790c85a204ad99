// Stand-in of the Paper/Bukkit server API (stubs/), not the real server.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

public enum Material {
    AIR, STONE, GRASS_BLOCK, DIRT, OBSIDIAN, LODESTONE, DIAMOND_BLOCK, GOLD_BLOCK,
    DIAMOND, ECHO_SHARD, ENDER_EYE, NETHER_STAR, PLAYER_HEAD;

    /** XSeries reads this map by reflection. */
    private static final Map<String, Material> BY_NAME = new HashMap<>();

    static {
        for (Material m : values()) BY_NAME.put(m.name(), m);
    }

    public boolean isAir() { return this == AIR; }
    public int getMaxStackSize() { return 64; }
    public static Material getMaterial(String name) { return BY_NAME.get(name); }
}
