// Stand-in for the Spigot API's org.bukkit.entity.Arrow (a plain class here).
package org.bukkit.entity;

import org.bukkit.Location;

public class Arrow extends Projectile {

  public Arrow(final Location location) {
    super(location, 0.5);
  }

}
