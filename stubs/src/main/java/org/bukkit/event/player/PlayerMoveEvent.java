// Stand-in of the Paper/Bukkit server API (stubs/), not the real server.
package org.bukkit.event.player;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

public class PlayerMoveEvent extends PlayerEvent implements Cancellable {
    private final Location to;
    private boolean cancelled;

    @Override
    public boolean isCancelled() { return cancelled; }

    @Override
    public void setCancelled(boolean cancel) { cancelled = cancel; }

    /**
     * Ignores from, which the public class returns from getFrom.
     */
    public PlayerMoveEvent(Player player, Location from, Location to) {
        super(player);
        this.to = to;
    }

    public Location getTo() { return to; }
}
