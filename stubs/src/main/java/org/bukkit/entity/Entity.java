// Stand-in for the Spigot API's org.bukkit.entity.Entity (a plain class here).
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.util.Vector;

/**
 * Keeps location, height and velocity; velocity is only stored, so nothing moves, unlike Spigot's
 * entities.
 */
public class Entity {

  private static int nextEntityId = 1;

  private final int entityId = nextEntityId++;
  private final UUID uniqueId = UUID.randomUUID();
  private final Location location;
  private final double height;
  private Vector velocity = new Vector(0, 0, 0);

  public Entity(final Location location, final double height) {
    this.location = location;
    this.height = height;
  }

  public int getEntityId() {
    return entityId;
  }

  public UUID getUniqueId() {
    return uniqueId;
  }

  public Location getLocation() {
    return location.clone();
  }

  public double getHeight() {
    return height;
  }

  public void setVelocity(final Vector velocity) {
    this.velocity = velocity;
  }

  public void remove() {
    location.getWorld().getEntities().remove(this);
  }

}
