package fr.melvobex.criticals.utils.protocol.wrappers;

import com.comphenix.protocol.PacketType;

import fr.melvobex.criticals.utils.protocol.AbstractPacket;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.entity.Entity;

/**
 * Spawn living entity packet: makes a living entity appear, for versions before 1.19.R1.
 */
public class WrapperPlayServerSpawnEntityLiving extends AbstractPacket {

  public WrapperPlayServerSpawnEntityLiving() {
    super(PacketType.Play.Server.SPAWN_ENTITY_LIVING);
  }

  /**
   * Build the packet from an entity: its id, unique id and location.
   *
   * @param entity Entity to spawn.
   */
  public WrapperPlayServerSpawnEntityLiving(final Entity entity) {
    // Copies the entity's own id and unique id, unlike EntityPacketBuilder, which uses its own id
    // and a random unique id.
    this();
    final Location location = entity.getLocation();
    setEntityID(entity.getEntityId());
    setUniqueId(entity.getUniqueId());
    setX(location.getX());
    setY(location.getY());
    setZ(location.getZ());
    setYaw(location.getYaw());
    setPitch(location.getPitch());
  }

  public void setUniqueId(final UUID uniqueId) {
    handle.getUUIDs().write(0, uniqueId);
  }

  /**
   * Set the id of the entity type, as the server's registry numbers it.
   */
  public void setType(final int entityTypeId) {
    // Second integer field, because the first holds the entity id.
    handle.getIntegers().write(1, entityTypeId);
  }

}
