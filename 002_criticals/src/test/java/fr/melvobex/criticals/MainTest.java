/*
 * Checks start-up, the reload command, the identifiers cached in the config, failure at start-up
 * and the update check. Each call to start builds a new server on the same temporary folder, so
 * files written by one start are read by the next.
 */
package fr.melvobex.criticals;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.melvobex.criticals.utils.BurgerSniffer.IdentifierType;

import java.nio.file.Files;
import java.util.Base64;
import java.util.List;

import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.Test;

class MainTest extends ServerTest {

  @Test
  void startWritesDefaultsAndRegistersCommandAndListener() throws Exception {
    write("plugins/Criticals/config.yml", "chance: 100\n");
    final Plugin plugin = start();

    assertTrue(plugin.isEnabled());
    // Version 1.19.3 is what the server reports through ProtocolLib, and 1.0 is the plugin's own
    // version, the same one the update check compares.
    assertTrue(server.getConsole()
        .contains("Criticals successfully loaded. (Version 1.19.3, Update 1.0)"));
    // Only chance was written, yet defaults such as the text and damage-multiplier 2 are added
    // while the written 100 is kept.
    assertTrue(config().contains("chance: 100\n"), config());
    assertTrue(config().contains("text: '&c&lCRITICAL!'\n"), config());
    assertTrue(config().contains("damage-multiplier: 2\n"), config());
    assertSame(plugin, ((JavaPlugin) plugin).getCommand("criticals").getExecutor());
    run("hit 4");
    assertEquals("Alex takes 8.0 damage", lastConsoleLine());
  }

  @Test
  void reloadAppliesEditedConfig() throws Exception {
    start();
    // The defaults hold chance: 20 and damage-multiplier: 2. With 100 and 3 in their place, hit 4
    // gives 4 × 3 = 12.0 right after the reload.
    write("plugins/Criticals/config.yml", config()
        .replace("chance: 20", "chance: 100").replace("damage-multiplier: 2", "damage-multiplier: 3"));
    run("criticals reload", "hit 4");

    final List<String> console = server.getConsole();
    assertEquals(List.of("Reloading Criticals...", "Reload complete !", "Alex takes 12.0 damage"),
        console.subList(console.size() - 3, console.size()));
  }

  @Test
  void identifiersAreReadOnceThenTakenFromConfig() throws Exception {
    start();
    // The identifiers line holds the Base64 of the server version and the armor stand id, here 7
    // from the Burger file.
    assertTrue(config().contains("doNotEditThisLigne: " + encode("version:1.19.3 armorstand:id=7")));

    // With the Burger file gone, the plugin still starts and takes id 7 from the config.
    Files.delete(folder.resolve("burger/1.19.3.json"));
    assertTrue(start().isEnabled());
    assertEquals(7, Main.getInstance().getSniffer().getId(IdentifierType.ARMORSTAND_ID));

    write("burger/1.19.3.json", "[{\"entities\":{\"entity\":{\"armor_stand\":{\"id\":9}}}}]");
    // A config made for 1.18.2 with id 1 forces a new read: the Burger file's 9 wins, and the line
    // is rewritten for 1.19.3.
    write("plugins/Criticals/config.yml",
        "doNotEditThisLigne: " + encode("version:1.18.2 armorstand:id=1") + "\n");
    start();
    assertTrue(server.getConsole()
        .contains("Server version has been updated. Retrieving new identifiers..."));
    assertEquals(9, Main.getInstance().getSniffer().getId(IdentifierType.ARMORSTAND_ID));
    assertTrue(config().contains(encode("version:1.19.3 armorstand:id=9")));
  }

  @Test
  void missingBurgerFileReportsErrorAndDisablesPlugin() throws Exception {
    Files.delete(folder.resolve("burger/1.19.3.json"));
    final Plugin plugin = start();

    assertTrue(server.getConsole().contains("CRITICALS INTERNAL ERROR"));
    // With no identifiers the plugin turns itself off, so hit 4 is not doubled.
    assertFalse(plugin.isEnabled());
    run("hit 4");
    assertEquals("Alex takes 4.0 damage", lastConsoleLine());
  }

  @Test
  void updateCheckTellsOnlyOfNewerVersion() throws Exception {
    start();
    assertFalse(server.getConsole().stream().anyMatch(line -> line.contains("new version")));

    // 17274 is the resource id the plugin passes, since the checker appends it to the address. The
    // trailing newline is trimmed before the comparison, so 1.1 differs from 1.0.
    write("update/17274", "1.1\n");
    start();
    assertTrue(server.getConsole()
        .contains("A new version of Criticals is available: 1.1 (you have 1.0)."));
  }

  private static String encode(final String identifiers) {
    // Builds the value the identifiers line is expected to hold.
    return Base64.getEncoder().encodeToString(identifiers.getBytes());
  }

}
