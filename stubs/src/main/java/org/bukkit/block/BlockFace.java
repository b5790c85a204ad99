// Stand-in of the Paper/Bukkit server API (stubs/), not the real server.
package org.bukkit.block;

public enum BlockFace {
    NORTH, EAST, SOUTH, WEST, UP, DOWN
}
