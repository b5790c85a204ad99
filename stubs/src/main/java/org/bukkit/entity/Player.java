// Stand-in of the Paper/Bukkit server API (stubs/), not the real server.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Sound;

public interface Player extends HumanEntity, OfflinePlayer {
    boolean isSneaking();
    void setSneaking(boolean sneak);
    void sendActionBar(String message);
    void kickPlayer(String message);
    void chat(String message);
    /** Declared here: XSeries looks this overload up on Player itself. */
    void playSound(Location location, Sound sound, float volume, float pitch);
}
