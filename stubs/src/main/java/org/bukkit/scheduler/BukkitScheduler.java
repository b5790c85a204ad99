// Stand-in of the Paper/Bukkit server API (stubs/), not the real server.
package org.bukkit.scheduler;

import java.util.function.Consumer;

import org.bukkit.plugin.Plugin;

public interface BukkitScheduler {
    BukkitTask runTask(Plugin plugin, Runnable task);
    BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay);
    BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period);
    void runTaskTimer(Plugin plugin, Consumer<? super BukkitTask> task, long delay, long period);
}
