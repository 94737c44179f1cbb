package fr.melvobex.criticals.utils.a.b;

import com.comphenix.protocol.PacketType;

import fr.melvobex.criticals.utils.a.a_2;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.entity.Entity;

/**
 * Spawn living entity packet: makes a living entity appear, for versions before 1.19.R1.
 */
public class e extends a_2 {

  public e() {
    super(PacketType.Play.Server.SPAWN_ENTITY_LIVING);
  }

  /**
   * Build the packet from an entity: its id, unique id and location.
   *
   * @param entity Entity to spawn.
   */
  public e(final Entity entity) {
    this();
    final Location location = entity.getLocation();
    a(entity.getEntityId());
    a(entity.getUniqueId());
    a(location.getX());
    b(location.getY());
    c(location.getZ());
    a(location.getYaw());
    b(location.getPitch());
  }

  public void a(final UUID uniqueId) {
    handle.getUUIDs().write(0, uniqueId);
  }

  /**
   * Set the id of the entity type, as the server's registry numbers it.
   */
  public void b(final int entityTypeId) {
    handle.getIntegers().write(1, entityTypeId);
  }

}
