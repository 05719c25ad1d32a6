// Stand-in for org.bukkit.scheduler.BukkitRunnable of the Bukkit 1.12.2 API.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {

    public int runTaskLater(Plugin plugin, long delay) {
        // Returns an int; Bukkit's returns a BukkitTask and refuses rescheduling.
        return Bukkit.getScheduler().runTaskLater(plugin, this, delay);
    }
}
