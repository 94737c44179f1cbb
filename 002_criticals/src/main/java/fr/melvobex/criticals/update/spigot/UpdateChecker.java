package fr.melvobex.criticals.update.spigot;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Tells the console when SpigotMC has a newer version of the plugin.
 */
public class UpdateChecker {

  /**
   * Start the check, off the server's main thread.
   *
   * @param plugin     Plugin to check.
   * @param resourceId Id of the plugin's resource on SpigotMC.
   */
  public UpdateChecker(final JavaPlugin plugin, final int resourceId) {
    final String url = System.getProperty("criticals.update.url",
        "https://api.spigotmc.org/legacy/update.php?resource=") + resourceId;
    Bukkit.getScheduler().runTaskAsynchronously(plugin, () -> {
      final String currentVersion = plugin.getDescription().getVersion();
      try (InputStream stream = new URL(url).openStream()) {
        final String latestVersion = new String(stream.readAllBytes(), StandardCharsets.UTF_8).trim();
        if (!latestVersion.equals(currentVersion)) {
          Bukkit.getConsoleSender().sendMessage(ChatColor.GOLD + "A new version of Criticals is available: "
              + latestVersion + " (you have " + currentVersion + ").");
        }
      } catch (IOException exception) {
        Bukkit.getConsoleSender().sendMessage(ChatColor.RED + "Unable to check for updates: " + exception);
      }
    });
  }

}
