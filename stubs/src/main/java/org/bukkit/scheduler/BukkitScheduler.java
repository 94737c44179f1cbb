// Stand-in for the Spigot API's org.bukkit.scheduler.BukkitScheduler: timers run tick by tick on
// the main thread, asynchronous tasks on threads of their own.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {

  private final List<Timer> timers = new ArrayList<>();
  private final List<Thread> asyncTasks = new ArrayList<>();
  private long currentTick;

  /** Runs the task after delay ticks (at least one), then every period ticks until cancelled. */
  public BukkitTask runTaskTimer(final Plugin plugin, final Runnable task, final long delay,
      final long period) {
    final Timer timer = new Timer(task, currentTick + Math.max(1, delay), period);
    timers.add(timer);
    return timer;
  }

  public BukkitTask runTaskAsynchronously(final Plugin plugin, final Runnable task) {
    final Thread thread = new Thread(task);
    asyncTasks.add(thread);
    thread.start();
    return thread::interrupt;
  }

  /** Runs one server tick. */
  public void tick() {
    currentTick++;
    for (final Timer timer : new ArrayList<>(timers)) {
      if (!timer.cancelled && timer.nextRun <= currentTick) {
        timer.nextRun += timer.period;
        timer.task.run();
      }
    }
    timers.removeIf(timer -> timer.cancelled);
  }

  /** Waits for the asynchronous tasks started so far to end. */
  public void awaitAsyncTasks() throws InterruptedException {
    for (final Thread thread : asyncTasks) {
      thread.join();
    }
  }

  private static final class Timer implements BukkitTask {

    private final Runnable task;
    private long nextRun;
    private final long period;
    private boolean cancelled;

    private Timer(final Runnable task, final long nextRun, final long period) {
      this.task = task;
      this.nextRun = nextRun;
      this.period = period;
    }

    @Override
    public void cancel() {
      cancelled = true;
    }

  }

}
