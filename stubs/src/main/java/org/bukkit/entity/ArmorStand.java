// Stand-in for the Spigot API's org.bukkit.entity.ArmorStand (a plain class here).
package org.bukkit.entity;

import org.bukkit.Location;

public class ArmorStand extends Entity {

  public ArmorStand(final Location location) {
    // The height is fixed at a full-size stand's; in Spigot, small and marker stands are shorter.
    super(location, 1.975);
  }

}
