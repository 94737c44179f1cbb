package fr.melvobex.criticals.d;

import com.comphenix.protocol.wrappers.WrappedChatComponent;
import com.comphenix.protocol.wrappers.WrappedDataValue;
import com.comphenix.protocol.wrappers.WrappedDataWatcher;
import com.google.common.collect.Lists;

import fr.melvobex.criticals.utils.EntityIds;
import fr.melvobex.criticals.utils.VersionChecker;
import fr.melvobex.criticals.utils.a.a_2;
import fr.melvobex.criticals.utils.a.b.a;
import fr.melvobex.criticals.utils.a.b.b;
import fr.melvobex.criticals.utils.a.b.c;
import fr.melvobex.criticals.utils.a.b.d;
import fr.melvobex.criticals.utils.a.b.e;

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

  private final int entityId;
  private Location location;

  protected EntityPacketBuilder() {
    entityId = EntityIds.next();
  }

  /**
   * Build and return the spawn packet of a specific entity.
   *
   * @return The resulting spawn packet.
   */
  public abstract a_2 build();

  /**
   * Create a packet allowing to spawn a specific entity using the data available in the class.<br>
   * Used for versions 1.19.R1 and later.
   *
   * @param entityType Type of the entities to spawn.
   * @return The resulting spawn packet.
   */
  protected a_2 spawnEntity(final EntityType entityType) {
    final d spawnPacket = new d();
    spawnPacket.a(entityId);
    spawnPacket.a(UUID.randomUUID());
    spawnPacket.a(entityType);
    spawnPacket.a(location.getX());
    spawnPacket.b(location.getY());
    spawnPacket.c(location.getZ());
    spawnPacket.a(location.getYaw());
    spawnPacket.b(location.getPitch());
    return spawnPacket;
  }

  /**
   * Create a packet allowing to spawn a specific entity using the data available in the class.<br>
   * Used for versions before 1.19.R1.
   *
   * @param entityTypeId Id of the entity type to spawn.
   * @return The resulting spawn packet.
   */
  protected a_2 spawnLiving(final int entityTypeId) {
    final e spawnPacket = new e();
    spawnPacket.a(entityId);
    spawnPacket.a(UUID.randomUUID());
    spawnPacket.b(entityTypeId);
    spawnPacket.a(location.getX());
    spawnPacket.b(location.getY());
    spawnPacket.c(location.getZ());
    spawnPacket.a(location.getYaw());
    spawnPacket.b(location.getPitch());
    return spawnPacket;
  }


  /**
   * Create a default packet with the entity's id.
   *
   * @return The default packet.
   */
  public a_2 createDefaultPacket() {
    final a defaultPacket = new a();
    defaultPacket.a(entityId);
    return defaultPacket;
  }

  /**
   * Create a packet allowing to change the name displayed to the specified one.
   *
   * @param newName New name to display.
   * @return The resulting metadata packet.
   */
  public a_2 setCustomName(final String newName) {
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
  public a_2 setCustomNameVisible() {
    return createMetadataPacket(3, WrappedDataWatcher.Registry.get(Boolean.class), true);
  }

  /**
   * Create a packet setting the entity to "invisible" state.
   *
   * @return The resulting metadata packet.
   */
  public a_2 setInvisible() {
    return createMetadataPacket(0, WrappedDataWatcher.Registry.get(Byte.class), (byte) (0x20));
  }

  /**
   * Create a packet allowing to teleport the entity to the specified location.
   *
   * @param newLocation New location of the object.
   * @return The resulting teleport packet.
   */
  public a_2 teleport(final Location newLocation) {
    location = newLocation;
    final c teleportPacket = new c();
    teleportPacket.a(entityId);
    teleportPacket.a(newLocation.getX());
    teleportPacket.b(newLocation.getY());
    teleportPacket.c(newLocation.getZ());
    teleportPacket.a(newLocation.getYaw());
    teleportPacket.b(newLocation.getPitch());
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
  protected b createMetadataPacket(final int index,
      final WrappedDataWatcher.Serializer serializer,
      final Object newData) {
    final b metadataPacket = new b();
    metadataPacket.a(entityId);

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
      metadataPacket.a()
          .getDataValueCollectionModifier()
          .write(0, wrappedDataValueList);
    } else {
      final WrappedDataWatcher dataWatcher = new WrappedDataWatcher();
      dataWatcher.setObject(new WrappedDataWatcher.WrappedDataWatcherObject(index, serializer),
          newData);
      metadataPacket.a(dataWatcher.getWatchableObjects());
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
