// Stand-in for the Spigot API's org.bukkit.configuration.file.FileConfiguration: a flat YAML
// configuration read and written with SnakeYAML, with defaults behind the values set.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {

  private final Map<String, Object> values = new LinkedHashMap<>();
  private final Map<String, Object> defaults = new LinkedHashMap<>();
  private final FileConfigurationOptions options = new FileConfigurationOptions();

  public FileConfigurationOptions options() {
    return options;
  }

  /**
   * Paths are flat keys here, so a dotted path such as a.b is not looked up inside section a as
   * Bukkit does.
   */
  public Object get(final String path) {
    return values.containsKey(path) ? values.get(path) : defaults.get(path);
  }

  public String getString(final String path) {
    final Object value = get(path);
    return value == null ? null : value.toString();
  }

  public int getInt(final String path) {
    return get(path) instanceof Number number ? number.intValue() : 0;
  }

  public double getDouble(final String path) {
    return get(path) instanceof Number number ? number.doubleValue() : 0;
  }

  public boolean getBoolean(final String path) {
    return get(path) instanceof Boolean value && value;
  }

  public void set(final String path, final Object value) {
    values.put(path, value);
  }

  public void addDefaults(final InputStream stream) {
    final Map<String, Object> read = stream == null ? null : new Yaml().load(stream);
    if (read != null) {
      defaults.putAll(read);
    }
  }

  public void load(final File file) throws IOException {
    // A missing file leaves the values empty here, whereas Bukkit's load(File) throws
    // FileNotFoundException.
    if (file.exists()) {
      try (Reader reader = Files.newBufferedReader(file.toPath())) {
        final Map<String, Object> read = new Yaml().load(reader);
        if (read != null) {
          values.putAll(read);
        }
      }
    }
  }

  /** Writes the values set, and the defaults too once options().copyDefaults(true) is set. */
  public void save(final File file) throws IOException {
    final Map<String, Object> saved = new LinkedHashMap<>();
    if (options.copyDefaults()) {
      saved.putAll(defaults);
    }
    saved.putAll(values);
    final DumperOptions dumperOptions = new DumperOptions();
    dumperOptions.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
    file.getParentFile().mkdirs();
    Files.writeString(file.toPath(), new Yaml(dumperOptions).dump(saved));
  }

}
