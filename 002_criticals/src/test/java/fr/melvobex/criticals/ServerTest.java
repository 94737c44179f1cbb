/*
 * Subclasses write files with write, call start to load and enable the plugin, feed console lines
 * with run, and then read the console and each player's received messages. JUnit runs this class's
 * @BeforeEach before a subclass's, so the addresses and default files are in place when a subclass
 * writes its config.
 */
package fr.melvobex.criticals;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.bukkit.craftbukkit.v1_19_R2.CraftServer;
import org.bukkit.plugin.Plugin;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/**
 * Runs the plug-in built in target/classes in the stand-in server, in a temporary folder that
 * also holds the Burger file (armor stand id 7) and the newest version on SpigotMC (1.0).
 */
abstract class ServerTest {

  /**
   * JUnit makes a new folder for each test, so files never carry over between tests.
   */
  @TempDir
  Path folder;
  CraftServer server;

  @BeforeEach
  void pointOutsideAddressesAtFolder() throws IOException {
    // The update checker reads criticals.update.url and appends the resource id. A directory URI
    // ends in /, so the results are file: URLs into the temporary folder.
    System.setProperty("criticals.burger.url", folder.toUri() + "burger/");
    System.setProperty("criticals.update.url", folder.toUri() + "update/");
    write("burger/1.19.3.json", "[{\"entities\":{\"entity\":{\"armor_stand\":{\"id\":7}}}}]");
    // This equals the plugin's version, so by default no update message is printed.
    write("update/17274", "1.0");
  }

  Plugin start() throws Exception {
    return start(new CraftServer(folder.toFile()));
  }

  Plugin start(final CraftServer server) throws Exception {
    this.server = server;
    // Loads the compiled classes, so the main code must be built before these tests run.
    final Plugin plugin = server.getPluginManager().loadPlugin(new File("target/classes"));
    server.getPluginManager().enablePlugin(plugin);
    // Waits for async tasks such as the update check, so their console lines exist before any
    // assertion.
    server.getScheduler().awaitAsyncTasks();
    return plugin;
  }

  void write(final String file, final String text) throws IOException {
    final Path path = folder.resolve(file);
    Files.createDirectories(path.getParent());
    Files.writeString(path, text);
  }

  String config() throws IOException {
    return Files.readString(folder.resolve("plugins/Criticals/config.yml"));
  }

  void run(final String... lines) {
    for (final String line : lines) {
      server.runConsoleLine(line);
    }
  }

  void reload(final String config) throws IOException {
    write("plugins/Criticals/config.yml", config);
    // The whole file is replaced, so keys missing from config are absent from it afterwards.
    run("criticals reload");
  }

  String lastConsoleLine() {
    // Fails with an index error if the console printed nothing.
    return server.getConsole().get(server.getConsole().size() - 1);
  }

  List<String> received(final String player) {
    return server.getPlayer(player).getReceived();
  }

  static void assertLines(final List<String> lines, final String... prefixes) {
    // Checks the count first and then each line's prefix in order, so extra or missing lines fail
    // here.
    assertEquals(prefixes.length, lines.size(), lines.toString());
    for (int i = 0; i < prefixes.length; i++) {
      assertTrue(lines.get(i).startsWith(prefixes[i]), lines.get(i));
    }
  }

}
