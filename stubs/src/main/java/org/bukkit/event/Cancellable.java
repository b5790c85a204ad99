// Stand-in of the Paper/Bukkit server API (stubs/), not the real server.
package org.bukkit.event;

public interface Cancellable {
    boolean isCancelled();
    void setCancelled(boolean cancel);
}
