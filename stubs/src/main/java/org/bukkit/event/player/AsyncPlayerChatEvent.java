// Stand-in of the Paper/Bukkit server API (stubs/), not the real server.
package org.bukkit.event.player;

import java.util.Set;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

public class AsyncPlayerChatEvent extends PlayerEvent implements Cancellable {
    private final Set<Player> recipients;
    /**
     * Final with no setter here, while the public class lets listeners change the message through
     * setMessage.
     */
    private final String message;
    private boolean cancelled;

    @Override
    public boolean isCancelled() { return cancelled; }

    @Override
    public void setCancelled(boolean cancel) { cancelled = cancel; }

    public AsyncPlayerChatEvent(boolean async, Player who, String message, Set<Player> players) {
        super(who, async);
        this.message = message;
        this.recipients = players;
    }

    public String getMessage() { return message; }
    public Set<Player> getRecipients() { return recipients; }
}
