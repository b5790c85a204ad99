// Stand-in of the Paper server (stubs/), not the real server: plain implementations of the org.bukkit API.
package standin;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

/** Runs tasks on server ticks: a task with delay d first runs d ticks on (at least one), then every period. */
public class StandInScheduler implements BukkitScheduler {
    private final List<Task> tasks = new ArrayList<>();
    private long currentTick;
    private int nextId = 1;

    public long getCurrentTick() { return currentTick; }

    public void tick() {
        currentTick++;
        for (Task t : new ArrayList<>(tasks)) {
            if (t.cancelled || t.next > currentTick) continue;
            // A period of 0 or less runs the task once and then cancels it, where the server
            // treats a period of 0 as one tick and repeats the task.
            if (t.period > 0) t.next += t.period; else t.cancel();
            try {
                t.runnable.run();
            } catch (Throwable e) {
                Bukkit.getLogger().log(Level.WARNING, "Task #" + t.id + " for " + t.owner.getName() + " generated an exception", e);
            }
        }
        tasks.removeIf(t -> t.cancelled);
    }

    private Task schedule(Plugin plugin, Runnable runnable, long delay, long period) {
        Task t = new Task(nextId++, plugin, runnable, currentTick + Math.max(1, delay), period);
        tasks.add(t);
        return t;
    }

    @Override
    public BukkitTask runTask(Plugin plugin, Runnable task) { return schedule(plugin, task, 0, -1); }

    @Override
    public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) { return schedule(plugin, task, delay, -1); }

    @Override
    public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
        return schedule(plugin, task, delay, period);
    }

    @Override
    public void runTaskTimer(Plugin plugin, Consumer<? super BukkitTask> task, long delay, long period) {
        Task t = schedule(plugin, null, delay, period);
        t.runnable = () -> task.accept(t);
    }

    public void cancelTasks(Plugin plugin) { tasks.forEach(t -> { if (t.owner == plugin) t.cancel(); }); }

    private static final class Task implements BukkitTask {
        private final int id;
        private final Plugin owner;
        private final long period;
        private Runnable runnable;
        private long next;
        private boolean cancelled;

        Task(int id, Plugin owner, Runnable runnable, long next, long period) {
            this.id = id;
            this.owner = owner;
            this.runnable = runnable;
            this.next = next;
            this.period = period;
        }

        @Override
        public int getTaskId() { return id; }
        @Override
        public void cancel() { cancelled = true; }
    }
}
