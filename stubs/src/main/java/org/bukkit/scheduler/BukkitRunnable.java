// Bukkit API stand-in (see README).
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {

    private static final List<BukkitRunnable> tasks = new ArrayList<>();
    private long wait, period;

    /**
     * Returns nothing, unlike Bukkit, which returns the BukkitTask.
     */
    public void runTaskTimer(JavaPlugin plugin, long delay, long period) {
        this.wait = delay;
        this.period = period;
        tasks.add(this);
    }

    public static void tick() {
        for( BukkitRunnable task : tasks ) {
            if( task.wait-- <= 0 ) {
                task.run();
                task.wait = task.period - 1;
            }
        }
    }
}
