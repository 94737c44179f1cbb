// Stand-in for the Spigot API's org.bukkit.Bukkit: static access to the running server.
package org.bukkit;

import org.bukkit.command.CommandSender;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {

  private static Server server;

  private Bukkit() {
  }

  public static Server getServer() {
    return server;
  }

  /**
   * Replaces any earlier server; Spigot throws UnsupportedOperationException once one is set.
   */
  public static void setServer(final Server server) {
    Bukkit.server = server;
  }

  public static CommandSender getConsoleSender() {
    return server.getConsoleSender();
  }

  public static PluginManager getPluginManager() {
    return server.getPluginManager();
  }

  public static BukkitScheduler getScheduler() {
    return server.getScheduler();
  }

}
