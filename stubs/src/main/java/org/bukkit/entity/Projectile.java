// Stand-in for the Spigot API's org.bukkit.entity.Projectile (a plain class here).
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.projectiles.ProjectileSource;

public class Projectile extends Entity {

  private ProjectileSource shooter;

  public Projectile(final Location location, final double height) {
    super(location, height);
  }

  public ProjectileSource getShooter() {
    return shooter;
  }

  public void setShooter(final ProjectileSource shooter) {
    this.shooter = shooter;
  }

}
