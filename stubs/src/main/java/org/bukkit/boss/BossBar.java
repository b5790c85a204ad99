// Stand-in of the Paper/Bukkit server API (stubs/), not the real server.
package org.bukkit.boss;

import java.util.List;

import org.bukkit.entity.Player;

public interface BossBar {
    BarColor getColor();
    double getProgress();
    void setProgress(double progress);
    void addPlayer(Player player);
    void removeAll();
    List<Player> getPlayers();
}
