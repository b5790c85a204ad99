// Stand-in of the Paper/Bukkit server API (stubs/), not the real server.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {
    private BukkitTask task;

    public synchronized void cancel() {
        checkScheduled();
        task.cancel();
    }

    public synchronized BukkitTask runTaskLater(Plugin plugin, long delay) {
        return schedule(Bukkit.getScheduler().runTaskLater(plugin, this, delay));
    }

    public synchronized BukkitTask runTaskTimer(Plugin plugin, long delay, long period) {
        return schedule(Bukkit.getScheduler().runTaskTimer(plugin, (Runnable) this, delay, period));
    }

    /**
     * Checks after scheduling, so a repeat call schedules again before throwing; Bukkit checks
     * first.
     */
    private BukkitTask schedule(BukkitTask scheduled) {
        if (task != null) throw new IllegalStateException("Already scheduled as " + task.getTaskId());
        return task = scheduled;
    }

    private void checkScheduled() {
        if (task == null) throw new IllegalStateException("Not scheduled yet");
    }
}
