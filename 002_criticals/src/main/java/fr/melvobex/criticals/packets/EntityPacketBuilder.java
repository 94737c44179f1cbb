package fr.melvobex.criticals.packets;

import com.comphenix.protocol.wrappers.WrappedChatComponent;
import com.comphenix.protocol.wrappers.WrappedDataValue;
import com.comphenix.protocol.wrappers.WrappedDataWatcher;
import com.google.common.collect.Lists;

import fr.melvobex.criticals.utils.EntityIds;
import fr.melvobex.criticals.utils.VersionChecker;
import fr.melvobex.criticals.utils.protocol.AbstractPacket;
import fr.melvobex.criticals.utils.protocol.wrappers.WrapperPlayServerEntityDestroy;
import fr.melvobex.criticals.utils.protocol.wrappers.WrapperPlayServerEntityMetadata;
import fr.melvobex.criticals.utils.protocol.wrappers.WrapperPlayServerEntityTeleport;
import fr.melvobex.criticals.utils.protocol.wrappers.WrapperPlayServerSpawnEntity;
import fr.melvobex.criticals.utils.protocol.wrappers.WrapperPlayServerSpawnEntityLiving;

import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.entity.EntityType;

/**
 * Base class used to simplify packet creation.
 */
public abstract class EntityPacketBuilder {

  /**
   * Each builder takes its id once, at construction, so every packet it makes refers to the same
   * client-side entity.
   */
  private final int entityId;
  /**
   * Null until setLocation or teleport is called. spawnEntity and spawnLiving read it, so it must
   * be set before build().
   */
  private Location location;

  protected EntityPacketBuilder() {
    entityId = EntityIds.next();
  }

  /**
   * Build and return the spawn packet of a specific entity.
   *
   * @return The resulting spawn packet.
   */
  public abstract AbstractPacket build();

  /**
   * Create a packet allowing to spawn a specific entity using the data available in the class.<br>
   * Used for versions 1.19.R1 and later.
   *
   * @param entityType Type of the entities to spawn.
   * @return The resulting spawn packet.
   */
  protected AbstractPacket spawnEntity(final EntityType entityType) {
    final WrapperPlayServerSpawnEntity spawnPacket = new WrapperPlayServerSpawnEntity();
    spawnPacket.setEntityID(entityId);
    // Every spawn packet gets a new random unique id, even when built twice by the same builder.
    spawnPacket.setUniqueId(UUID.randomUUID());
    spawnPacket.setType(entityType);
    spawnPacket.setX(location.getX());
    spawnPacket.setY(location.getY());
    spawnPacket.setZ(location.getZ());
    spawnPacket.setYaw(location.getYaw());
    spawnPacket.setPitch(location.getPitch());
    return spawnPacket;
  }

  /**
   * Create a packet allowing to spawn a specific entity using the data available in the class.<br>
   * Used for versions before 1.19.R1.
   *
   * @param entityTypeId Id of the entity type to spawn.
   * @return The resulting spawn packet.
   */
  protected AbstractPacket spawnLiving(final int entityTypeId) {
    final WrapperPlayServerSpawnEntityLiving spawnPacket = new WrapperPlayServerSpawnEntityLiving();
    spawnPacket.setEntityID(entityId);
    spawnPacket.setUniqueId(UUID.randomUUID());
    spawnPacket.setType(entityTypeId);
    spawnPacket.setX(location.getX());
    spawnPacket.setY(location.getY());
    spawnPacket.setZ(location.getZ());
    spawnPacket.setYaw(location.getYaw());
    spawnPacket.setPitch(location.getPitch());
    return spawnPacket;
  }


  /**
   * Create a default packet with the entity's id.
   *
   * @return The default packet.
   */
  public AbstractPacket createDefaultPacket() {
    // The "default" packet is a destroy packet: it removes this entity from the client.
    final WrapperPlayServerEntityDestroy defaultPacket = new WrapperPlayServerEntityDestroy();
    defaultPacket.setEntityID(entityId);
    return defaultPacket;
  }

  /**
   * Create a packet allowing to change the name displayed to the specified one.
   *
   * @param newName New name to display.
   * @return The resulting metadata packet.
   */
  public AbstractPacket setCustomName(final String newName) {
    // Index 2 is the custom name. Up to 1.12.R1 it is a plain String. Later it is an optional chat
    // component, built from the first component of the converted text.
    if (VersionChecker.isLowerOrEqualThan(VersionChecker.v1_12_R1)) {
      return createMetadataPacket(2, WrappedDataWatcher.Registry.get(String.class), newName);
    }
    return createMetadataPacket(2, WrappedDataWatcher.Registry.getChatComponentSerializer(true),
        Optional.ofNullable(
            WrappedChatComponent.fromChatMessage(newName)[0].getHandle()));
  }

  /**
   * Create a packet making the custom name of the entity visible.
   *
   * @return The resulting metadata packet.
   */
  public AbstractPacket setCustomNameVisible() {
    // Index 3 only controls whether the custom name shows. The name itself is sent separately with
    // setCustomName.
    return createMetadataPacket(3, WrappedDataWatcher.Registry.get(Boolean.class), true);
  }

  /**
   * Create a packet setting the entity to "invisible" state.
   *
   * @return The resulting metadata packet.
   */
  public AbstractPacket setInvisible() {
    // Index 0 is a whole flag byte, so this sends every flag other than 0x20 as cleared.
    return createMetadataPacket(0, WrappedDataWatcher.Registry.get(Byte.class), (byte) (0x20));
  }

  /**
   * Create a packet allowing to teleport the entity to the specified location.
   *
   * @param newLocation New location of the object.
   * @return The resulting teleport packet.
   */
  public AbstractPacket teleport(final Location newLocation) {
    // Storing the new location means a later build() spawns the entity where it was last moved.
    location = newLocation;
    final WrapperPlayServerEntityTeleport teleportPacket = new WrapperPlayServerEntityTeleport();
    teleportPacket.setEntityID(entityId);
    teleportPacket.setX(newLocation.getX());
    teleportPacket.setY(newLocation.getY());
    teleportPacket.setZ(newLocation.getZ());
    teleportPacket.setYaw(newLocation.getYaw());
    teleportPacket.setPitch(newLocation.getPitch());
    return teleportPacket;
  }

  /**
   * Create a metadata packet used to set a property of the entity.
   *
   * @param index      Index of the data to REPLACE for the entity.
   * @param serializer Serializer of the new data.
   * @param newData    New data to apply to index.
   * @return The resulting metadata packet.
   */
  protected WrapperPlayServerEntityMetadata createMetadataPacket(final int index,
      final WrappedDataWatcher.Serializer serializer,
      final Object newData) {
    final WrapperPlayServerEntityMetadata metadataPacket = new WrapperPlayServerEntityMetadata();
    metadataPacket.setEntityID(entityId);

    // From 1.19.R2 the packet takes a list of data values (index, serializer, raw value). The data
    // watcher is only used to produce the single entry, which is then converted. Null entries are
    // skipped.
    if (VersionChecker.isHigherOrEqualThan(VersionChecker.v1_19_R2)) {
      final WrappedDataWatcher dataWatcher = new WrappedDataWatcher();
      dataWatcher.setObject(new WrappedDataWatcher.WrappedDataWatcherObject(index, serializer),
          newData);
      final List<WrappedDataValue> wrappedDataValueList = Lists.newArrayList();
      dataWatcher.getWatchableObjects().stream().filter(Objects::nonNull).forEach(entry -> {
        final WrappedDataWatcher.WrappedDataWatcherObject dataWatcherObject =
            entry.getWatcherObject();
        wrappedDataValueList.add(new WrappedDataValue(
            dataWatcherObject.getIndex(),
            dataWatcherObject.getSerializer(),
            entry.getRawValue()));
      });
      metadataPacket.getHandle()
          .getDataValueCollectionModifier()
          .write(0, wrappedDataValueList);
    } else {
      // Before 1.19.R2 the watchable objects are written to the packet directly.
      final WrappedDataWatcher dataWatcher = new WrappedDataWatcher();
      dataWatcher.setObject(new WrappedDataWatcher.WrappedDataWatcherObject(index, serializer),
          newData);
      metadataPacket.setMetadata(dataWatcher.getWatchableObjects());
    }
    return metadataPacket;
  }

  public int getEntityId() {
    return entityId;
  }

  public Location getLocation() {
    return location;
  }

  public void setLocation(final Location location) {
    this.location = location;
  }

}
