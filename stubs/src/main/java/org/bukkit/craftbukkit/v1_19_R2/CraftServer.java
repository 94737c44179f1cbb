// Stand-in for a Spigot 1.19.3 server (CraftBukkit revision v1_19_R2) running ProtocolLib.
// It loads the plug-in jars named on its command line, then reads console lines: a plug-in
// command, or one of the lines standing in for what players do:
//   hit <damage>             Steve hits Alex, who stands in front of him
//   shoot <height> <damage>  an arrow shot by Steve hits Alex at that height above his feet
//   perm <node>              gives Steve that permission
//   tick <n>                 runs n server ticks
package org.bukkit.craftbukkit.v1_19_R2;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class CraftServer implements Server {

  private final List<String> console = new CopyOnWriteArrayList<>();
  private final CommandSender consoleSender = message -> {
    final String line = message.replaceAll("\u00a7.", "");
    console.add(line);
    System.out.println(line);
  };
  private final PluginManager pluginManager;
  private final BukkitScheduler scheduler = new BukkitScheduler();
  private final World world = new World();
  private final Player steve = new Player("Steve", new Location(world, 0, 64, 0, 0, 0));
  private final Player alex = new Player("Alex", new Location(world, 0, 64, 2, 180, 0));

  /** A server whose plug-ins keep their data in folder/plugins. */
  public CraftServer(final File folder) {
    pluginManager = new PluginManager(new File(folder, "plugins"));
    Bukkit.setServer(this);
  }

  public static void main(final String[] args) throws Exception {
    final CraftServer server = new CraftServer(new File("."));
    for (final String jar : args) {
      server.pluginManager.enablePlugin(server.pluginManager.loadPlugin(new File(jar)));
    }
    final BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
    for (String line = input.readLine(); line != null; line = input.readLine()) {
      try {
        server.runConsoleLine(line);
      } catch (RuntimeException exception) {
        System.out.println("Error: " + exception);
      }
    }
  }

  /** Runs one console line. */
  public void runConsoleLine(final String line) {
    final String[] words = line.trim().split("\\s+");
    switch (words[0]) {
      case "hit" -> damage(steve, Double.parseDouble(words[1]), DamageCause.ENTITY_ATTACK);
      case "shoot" -> {
        final Arrow arrow = new Arrow(alex.getLocation().add(0, Double.parseDouble(words[1]), 0));
        arrow.setShooter(steve);
        damage(arrow, Double.parseDouble(words[2]), DamageCause.PROJECTILE);
      }
      case "perm" -> steve.addPermission(words[1]);
      case "tick" -> {
        for (int tick = Integer.parseInt(words[1]); tick > 0; tick--) {
          scheduler.tick();
        }
      }
      default -> dispatchCommand(consoleSender, line.trim());
    }
  }

  private void damage(final Entity damager, final double damage, final DamageCause cause) {
    final EntityDamageByEntityEvent event =
        new EntityDamageByEntityEvent(damager, alex, cause, damage);
    pluginManager.callEvent(event);
    consoleSender.sendMessage("Alex takes " + event.getDamage() + " damage");
  }

  /** Runs a plug-in command, found by name whatever its case. */
  public boolean dispatchCommand(final CommandSender sender, final String commandLine) {
    final String[] words = commandLine.split("\\s+");
    for (final Plugin plugin : pluginManager.getPlugins()) {
      final PluginCommand command = ((JavaPlugin) plugin).getCommand(words[0]);
      if (command != null && plugin.isEnabled()) {
        return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
      }
    }
    sender.sendMessage("Unknown command: " + words[0]);
    return false;
  }

  public Player getPlayer(final String name) {
    return steve.getName().equalsIgnoreCase(name) ? steve
        : alex.getName().equalsIgnoreCase(name) ? alex : null;
  }

  /** The messages the console printed, colour codes left out. */
  public List<String> getConsole() {
    return console;
  }

  @Override
  public CommandSender getConsoleSender() {
    return consoleSender;
  }

  @Override
  public PluginManager getPluginManager() {
    return pluginManager;
  }

  @Override
  public BukkitScheduler getScheduler() {
    return scheduler;
  }

}
