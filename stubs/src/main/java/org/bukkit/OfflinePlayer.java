// Stand-in of the Paper/Bukkit server API (stubs/), not the real server.
package org.bukkit;

import java.util.UUID;

public interface OfflinePlayer {
    UUID getUniqueId();
    String getName();
    boolean isOnline();
}
