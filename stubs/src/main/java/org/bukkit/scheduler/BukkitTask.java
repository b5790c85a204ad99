// Stand-in of the Paper/Bukkit server API (stubs/), not the real server.
package org.bukkit.scheduler;

public interface BukkitTask {
    int getTaskId();
    void cancel();
}
