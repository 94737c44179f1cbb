// Stand-in for the Spigot API's org.bukkit.World: holds the entities spawned in it.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;

public class World {

  private final List<Entity> entities = new ArrayList<>();

  /** Spawns an entity of the type; ARMOR_STAND is the only type this stand-in knows. */
  public Entity spawnEntity(final Location location, final EntityType type) {
    final Entity entity = new ArmorStand(location);
    entities.add(entity);
    return entity;
  }

  public List<Entity> getEntities() {
    return entities;
  }

}
