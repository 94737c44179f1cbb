// Stand-in for the Spigot API's org.bukkit.plugin.java.JavaPlugin: description, data folder,
// commands from plugin.yml, and config.yml with the jar's copy as defaults.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {

  private PluginDescriptionFile description;
  private File configFile;
  private FileConfiguration config;
  private boolean enabled;
  private final Map<String, PluginCommand> commands = new HashMap<>();

  /** Called by the plug-in manager once the plug-in is created. */
  public final void init(final PluginDescriptionFile description, final File dataFolder) {
    this.description = description;
    this.configFile = new File(dataFolder, "config.yml");
    description.getCommands().forEach((name, values) -> commands.put(name.toLowerCase(),
        new PluginCommand(name, this, (String) values.get("usage"))));
  }

  @Override
  public void onEnable() {
  }

  @Override
  public boolean onCommand(final CommandSender sender, final Command command, final String label,
      final String[] args) {
    return false;
  }

  @Override
  public PluginDescriptionFile getDescription() {
    return description;
  }

  @Override
  public boolean isEnabled() {
    return enabled;
  }

  public final void setEnabled(final boolean enabled) {
    if (this.enabled != enabled) {
      this.enabled = enabled;
      // Disabling never calls onDisable here, unlike Spigot's JavaPlugin, which does.
      if (enabled) {
        onEnable();
      }
    }
  }

  /**
   * Only names from plugin.yml are found here, whereas Spigot also resolves aliases and the
   * pluginname:command form.
   */
  public PluginCommand getCommand(final String name) {
    return commands.get(name.toLowerCase());
  }

  public FileConfiguration getConfig() {
    if (config == null) {
      reloadConfig();
    }
    return config;
  }

  public void reloadConfig() {
    config = new FileConfiguration();
    try (InputStream defaults = getClass().getClassLoader().getResourceAsStream("config.yml")) {
      config.addDefaults(defaults);
      config.load(configFile);
    } catch (IOException exception) {
      System.out.println("Cannot load " + configFile + ": " + exception);
    }
  }

  public void saveConfig() {
    try {
      getConfig().save(configFile);
    } catch (IOException exception) {
      System.out.println("Could not save config to " + configFile + ": " + exception);
    }
  }

}
