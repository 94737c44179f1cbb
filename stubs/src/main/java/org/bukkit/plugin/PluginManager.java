// Stand-in for the Spigot API's org.bukkit.plugin.PluginManager: loads plug-ins, registers their
// listeners and calls their @EventHandler methods.
package org.bukkit.plugin;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {

  private final File pluginsFolder;
  private final List<Plugin> plugins = new ArrayList<>();
  private final Map<Listener, Plugin> listeners = new LinkedHashMap<>();

  public PluginManager(final File pluginsFolder) {
    this.pluginsFolder = pluginsFolder;
  }

  /** Loads a plug-in jar (or class folder): plugin.yml, its main class, data folder plugins/name. */
  public Plugin loadPlugin(final File file) throws Exception {
    final ClassLoader loader =
        new URLClassLoader(new URL[] {file.toURI().toURL()}, getClass().getClassLoader());
    final PluginDescriptionFile description;
    try (InputStream stream = loader.getResourceAsStream("plugin.yml")) {
      description = new PluginDescriptionFile(stream);
    }
    final JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain(), true, loader)
        .getDeclaredConstructor().newInstance();
    plugin.init(description, new File(pluginsFolder, description.getName()));
    plugins.add(plugin);
    return plugin;
  }

  public Plugin[] getPlugins() {
    return plugins.toArray(new Plugin[0]);
  }

  public void enablePlugin(final Plugin plugin) {
    System.out.println("Enabling " + plugin.getDescription().getName() + " v"
        + plugin.getDescription().getVersion());
    ((JavaPlugin) plugin).setEnabled(true);
  }

  public void disablePlugin(final Plugin plugin) {
    System.out.println("Disabling " + plugin.getDescription().getName());
    listeners.values().removeIf(owner -> owner == plugin);
    ((JavaPlugin) plugin).setEnabled(false);
  }

  /**
   * There is no check that the plug-in is enabled, unlike Bukkit, which throws
   * IllegalPluginAccessException.
   */
  public void registerEvents(final Listener listener, final Plugin plugin) {
    listeners.put(listener, plugin);
  }

  /** Calls each registered @EventHandler method that takes this kind of event. */
  public void callEvent(final Event event) {
    // Listeners run in registration order here, with no EventPriority ordering, and a failing
    // handler stops the call with IllegalStateException, whereas Bukkit logs the error and goes
    // on.
    for (final Listener listener : new ArrayList<>(listeners.keySet())) {
      for (final Method method : listener.getClass().getMethods()) {
        if (method.isAnnotationPresent(EventHandler.class)
            && method.getParameterTypes()[0].isInstance(event)) {
          try {
            method.invoke(listener, event);
          } catch (IllegalAccessException | InvocationTargetException exception) {
            throw new IllegalStateException("Could not pass event to " + listener, exception);
          }
        }
      }
    }
  }

}
