// Stand-in of the Paper/Bukkit server API (stubs/), not the real server.
package org.bukkit.boss;

public enum BarColor {
    PINK, BLUE, RED, GREEN, YELLOW, PURPLE, WHITE
}
