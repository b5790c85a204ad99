// Stand-in of the Paper/Bukkit server API (stubs/), not the real server.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

public interface BukkitTask {
    int getTaskId();
    Plugin getOwner();
    boolean isCancelled();
    void cancel();
}
