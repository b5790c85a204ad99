// Stand-in of the Paper/Bukkit server API (stubs/), not the real server.
package org.bukkit.boss;

public enum BarFlag {
    DARKEN_SKY, PLAY_BOSS_MUSIC, CREATE_FOG
}
