/*
 * Drives the plugin through the test server's console, then checks the damage printed for Alex and
 * the messages each player was sent. Every test starts with chance 100, so each melee hit is a
 * critical unless a test reloads other settings. Reload replaces the whole file, which is why
 * later configs repeat chance: 100. Arrow criticals depend on where the arrow lands, not on
 * chance.
 */
package fr.melvobex.criticals;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.bukkit.craftbukkit.v1_19_R2.CraftServer;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class CriticalTest extends ServerTest {

  /**
   * Expected prefixes, in order, of what Steve is sent on a critical.
   */
  private static final String[] CRITICAL = {"velocity", "sound ENTITY_HORSE_JUMP",
      "sound ENTITY_FIREWORK_ROCKET_BLAST", "particle TOTEM", "packet SPAWN_ENTITY",
      "packet ENTITY_METADATA", "packet ENTITY_METADATA", "packet ENTITY_METADATA"};

  @BeforeEach
  void startWithCertainCriticals() throws Exception {
    write("plugins/Criticals/config.yml", "chance: 100\n");
    start();
  }

  @Test
  void meleeCritical() {
    run("hit 4");

    // The base damage of 4 is doubled by the default multiplier of 2, giving 8.0.
    assertEquals("Alex takes 8.0 damage", lastConsoleLine());
    final List<String> steve = received("Steve");
    assertLines(steve, CRITICAL);
    // Steve stands at z 0 and Alex at z 2, so Steve's push has a negative z and Alex's, checked
    // below, a positive z.
    assertTrue(steve.get(0).endsWith("0.300, -0.500)"), steve.get(0));
    assertTrue(steve.get(4).contains("entityTypes={0=ARMOR_STAND}"), steve.get(4));
    assertTrue(steve.get(5).contains("[0=32]"), steve.get(5));
    // The config text &c&lCRITICAL! arrives with each & turned into the § colour sign.
    assertTrue(steve.get(6).contains("[2=Optional[\u00a7c\u00a7lCRITICAL!]]"), steve.get(6));
    assertTrue(steve.get(7).contains("[3=true]"), steve.get(7));
    assertLines(received("Alex"), "velocity");
    assertTrue(received("Alex").get(0).endsWith("0.300, 0.500)"), received("Alex").get(0));

    run("tick 20");
    final List<String> afterHit = steve.subList(CRITICAL.length, steve.size());
    // Twenty ticks after the hit give 17 teleport packets and then one destroy packet, so changing
    // how long the armor stand lives changes these counts.
    assertEquals(18, afterHit.size());
    assertTrue(afterHit.subList(0, 17).stream().allMatch(line -> line.startsWith("packet ENTITY_TELEPORT")));
    assertTrue(afterHit.get(17).startsWith("packet ENTITY_DESTROY"));
  }

  @Test
  void meleeCriticalOnServerWithoutVersionInPackage() throws Exception {
    // An anonymous subclass takes the test's class name, so the server class carries no
    // CraftBukkit revision, yet the result must be the same.
    start(new CraftServer(folder.toFile()) { }); // its package, fr.melvobex.criticals, has 3 parts
    run("hit 4");

    assertEquals("Alex takes 8.0 damage", lastConsoleLine());
    assertLines(received("Steve"), CRITICAL);
  }

  @Test
  void arrowHeadshotCritical() {
    run("shoot 1.6 5");

    // An arrow 1.6 above Alex's feet is a headshot, so its 5 damage doubles to 10.0, and Steve
    // gets one extra sound after the critical messages.
    assertEquals("Alex takes 10.0 damage", lastConsoleLine());
    assertLines(received("Steve").subList(CRITICAL.length, received("Steve").size()),
        "sound ENTITY_EXPERIENCE_ORB_PICKUP");
    assertLines(received("Steve").subList(0, CRITICAL.length), CRITICAL);
  }

  @Test
  void meleeRules() throws Exception {
    reload("chance: 0\n");
    run("hit 4");
    assertEquals("Alex takes 4.0 damage", lastConsoleLine());

    reload("chance: 100\nenable-permission: true\n");
    run("hit 4");
    assertEquals("Alex takes 4.0 damage", lastConsoleLine());
    // Without the permission node the hit stays at 4.0 and nothing at all is sent to Steve.
    assertTrue(received("Steve").isEmpty());

    run("perm criticals.use", "hit 4");
    assertEquals("Alex takes 8.0 damage", lastConsoleLine());
  }

  @Test
  void headshotRules() throws Exception {
    // Height 1.0 is not a headshot, so even with chance 100 the arrow does only 5.0.
    run("shoot 1.0 5");
    assertEquals("Alex takes 5.0 damage", lastConsoleLine());

    reload("headshot: false\n");
    run("shoot 1.6 5");
    assertEquals("Alex takes 5.0 damage", lastConsoleLine());

    reload("enable-permission: true\n");
    run("shoot 1.6 5");
    assertEquals("Alex takes 5.0 damage", lastConsoleLine());
    assertTrue(received("Steve").isEmpty());

    run("perm criticals.use", "shoot 1.6 5");
    assertEquals("Alex takes 10.0 damage", lastConsoleLine());
  }

}
