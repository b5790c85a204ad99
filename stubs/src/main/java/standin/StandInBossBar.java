// Stand-in of the Paper server (stubs/), not the real server: plain implementations of the org.bukkit API.
package standin;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.boss.BarColor;
import org.bukkit.boss.BossBar;
import org.bukkit.entity.Player;

public class StandInBossBar implements BossBar {
    private final BarColor color;
    private final List<Player> players = new ArrayList<>();
    private double progress = 1.0;

    public StandInBossBar(BarColor color) { this.color = color; }

    @Override
    public BarColor getColor() { return color; }
    @Override
    public double getProgress() { return progress; }

    @Override
    public void setProgress(double value) {
        if (value < 0 || value > 1) throw new IllegalArgumentException("Progress must be between 0.0 and 1.0 (" + value + ")");
        progress = value;
    }

    @Override
    public void addPlayer(Player player) { if (!players.contains(player)) players.add(player); }
    @Override
    public void removeAll() { players.clear(); }
    /**
     * Hands back a changeable copy, whereas Paper returns an immutable list, so edits there throw.
     */
    @Override
    public List<Player> getPlayers() { return new ArrayList<>(players); }
}
