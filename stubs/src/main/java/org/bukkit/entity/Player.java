// Stand-in for the Spigot API's org.bukkit.entity.Player (a plain class here): an online player.
// Every sound, particle, velocity, message and packet that reaches the player is printed and kept.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.projectiles.ProjectileSource;
import org.bukkit.util.Vector;

public class Player extends Entity implements CommandSender, ProjectileSource {

  private final String name;
  private final Set<String> permissions = new HashSet<>();
  private final List<String> received = new ArrayList<>();

  public Player(final String name, final Location location) {
    super(location, 1.8);
    this.name = name;
  }

  public String getName() {
    return name;
  }

  public boolean isOnline() {
    return true;
  }

  /**
   * Only nodes given by addPermission count here, whereas Spigot also grants operators and nodes
   * whose plugin.yml default applies.
   */
  public boolean hasPermission(final String permission) {
    return permissions.contains(permission);
  }

  /** Grants a permission node, as a permissions plug-in would. */
  public void addPermission(final String permission) {
    permissions.add(permission);
  }

  @Override
  public void sendMessage(final String message) {
    receive("message " + message);
  }

  @Override
  public void setVelocity(final Vector velocity) {
    super.setVelocity(velocity);
    receive("velocity " + velocity);
  }

  public void playSound(final Location location, final Sound sound, final float volume,
      final float pitch) {
    receive("sound " + sound + " volume " + volume + " pitch " + pitch);
  }

  public void spawnParticle(final Particle particle, final Location location, final int count,
      final double offsetX, final double offsetY, final double offsetZ, final double extra) {
    spawnParticle(particle, location, count, offsetX, offsetY, offsetZ, extra, null);
  }

  public <T> void spawnParticle(final Particle particle, final Location location, final int count,
      final double offsetX, final double offsetY, final double offsetZ, final double extra,
      final T data) {
    receive("particle " + particle + " x" + count + " at " + location + " spread "
        + new Vector(offsetX, offsetY, offsetZ) + " speed " + extra + (data == null ? "" : " " + data));
  }

  /** Prints and keeps what reached the player. */
  public void receive(final String line) {
    received.add(line);
    System.out.println("[" + name + "] " + line);
  }

  public List<String> getReceived() {
    return received;
  }

}
