// Stand-in of the Paper/Bukkit server API (stubs/), not the real server.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerQuitEvent extends PlayerEvent {
    public PlayerQuitEvent(Player who, String quitMessage) {
        super(who);
    }
}
