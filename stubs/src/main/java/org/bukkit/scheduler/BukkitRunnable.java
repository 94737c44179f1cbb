// Stand-in for the Spigot API's org.bukkit.scheduler.BukkitRunnable.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

/**
 * Cancelling before scheduling throws NullPointerException, where Spigot's class throws
 * IllegalStateException.
 */
public abstract class BukkitRunnable implements Runnable {

  private BukkitTask task;

  public synchronized BukkitTask runTaskTimer(final Plugin plugin, final long delay,
      final long period) {
    task = Bukkit.getScheduler().runTaskTimer(plugin, this, delay, period);
    return task;
  }

  public synchronized void cancel() {
    task.cancel();
  }

}
