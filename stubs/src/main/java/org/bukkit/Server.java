// Stand-in for the Spigot API's org.bukkit.Server.
package org.bukkit;

import org.bukkit.command.CommandSender;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * Only three of Bukkit's many Server methods.
 */
public interface Server {

  CommandSender getConsoleSender();

  PluginManager getPluginManager();

  BukkitScheduler getScheduler();

}
