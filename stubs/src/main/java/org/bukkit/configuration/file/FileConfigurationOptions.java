// Stand-in for the Spigot API's org.bukkit.configuration.file.FileConfigurationOptions.
package org.bukkit.configuration.file;

/**
 * Only the copy-defaults flag, while Bukkit's also has header options.
 */
public class FileConfigurationOptions {

  private boolean copyDefaults;

  public boolean copyDefaults() {
    return copyDefaults;
  }

  public FileConfigurationOptions copyDefaults(final boolean value) {
    copyDefaults = value;
    return this;
  }

}
