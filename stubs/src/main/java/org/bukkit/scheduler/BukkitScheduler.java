// Stand-in for org.bukkit.scheduler.BukkitScheduler of the Bukkit 1.12.2 API: sync tasks run by the main
// thread's tick loop (20 ticks a second).
package org.bukkit.scheduler;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {

    private static final class Task {
        final Runnable runnable;
        final long period;
        long nextRun;

        Task(Runnable runnable, long nextRun, long period) {
            this.runnable = runnable;
            this.nextRun = nextRun;
            this.period = period;
        }
    }

    private final Map<Integer, Task> tasks = new TreeMap<>();
    private int lastId;
    private long currentTick;

    /**
     * @return the task id; a delay below 1 runs it on the next tick
     */
    public synchronized int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
        // A period of 0 runs the task only once here, while CraftBukkit repeats it every tick; the
        // plugin argument is ignored, where CraftBukkit rejects a disabled plugin.
        tasks.put(++lastId, new Task(task, currentTick + Math.max(1, delay), period));
        return lastId;
    }

    public int runTaskLater(Plugin plugin, Runnable task, long delay) {
        return scheduleSyncRepeatingTask(plugin, task, delay, -1);
    }

    public int runTask(Plugin plugin, Runnable task) {
        return runTaskLater(plugin, task, 0);
    }

    public synchronized void cancelTask(int taskId) {
        tasks.remove(taskId);
    }

    /**
     * Runs every task due at this tick, in the order they were scheduled; an exception is printed and the
     * other tasks still run.
     */
    public void mainThreadHeartbeat(long tick) {
        Map<Integer, Task> due = new TreeMap<>();
        synchronized (this) {
            currentTick = tick;
            for (Iterator<Map.Entry<Integer, Task>> it = tasks.entrySet().iterator(); it.hasNext(); ) {
                Map.Entry<Integer, Task> entry = it.next();
                Task task = entry.getValue();
                if (task.nextRun > tick) continue;
                due.put(entry.getKey(), task);
                if (task.period > 0) task.nextRun = tick + task.period;
                else it.remove();
            }
        }
        due.forEach((id, task) -> {
            try {
                task.runnable.run();
            } catch (Throwable t) {
                System.out.println("Task #" + id + " generated an exception");
                t.printStackTrace();
            }
        });
    }
}
