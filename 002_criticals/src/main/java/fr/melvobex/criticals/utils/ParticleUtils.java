/*
 * Shows particles to one player only, unpacking an offset Vector into the three offset arguments
 * of Player.spawnParticle. The overloads differ only in the extra data passed: none, coloured dust
 * options, or block data created from a Material.
 */
package fr.melvobex.criticals.utils;

import org.bukkit.Color;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.entity.Player;
import org.bukkit.util.Vector;

public class ParticleUtils {

  private ParticleUtils() {
  }

  public static void spawn(final Player player, final Particle particle, final Location location,
      final int particles, final Vector vector, final float speed) {
    player.spawnParticle(particle, location, particles, vector.getX(), vector.getY(), vector.getZ(),
        speed);
  }

  public static void spawn(final Player player, final Particle particle, final Location location,
      final int particles, final Vector vector, final float speed, final Color color) {
    // Dust size is fixed at 1; the Color sets only its tint.
    player.spawnParticle(particle, location, particles, vector.getX(), vector.getY(), vector.getZ(),
        speed, new Particle.DustOptions(color, 1));
  }

  public static void spawn(final Player player, final Particle particle, final Location location,
      final int particles, final Vector vector, final float speed, final Material material) {
    player.spawnParticle(particle, location, particles, vector.getX(), vector.getY(), vector.getZ(),
        speed, material.createBlockData());
  }

}
