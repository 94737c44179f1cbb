package fr.melvobex.criticals.utils.protocol.wrappers;

import com.comphenix.protocol.PacketType;

import fr.melvobex.criticals.utils.protocol.AbstractPacket;

import java.util.UUID;

import org.bukkit.entity.EntityType;

/**
 * Spawn entity packet: makes an entity of any type appear, for versions 1.19.R1 and later.
 */
public class WrapperPlayServerSpawnEntity extends AbstractPacket {

  public WrapperPlayServerSpawnEntity() {
    super(PacketType.Play.Server.SPAWN_ENTITY);
  }

  public void setUniqueId(final UUID uniqueId) {
    handle.getUUIDs().write(0, uniqueId);
  }

  /**
   * Takes the Bukkit type directly, whereas the living spawn packet needs a registry number.
   */
  public void setType(final EntityType type) {
    handle.getEntityTypeModifier().write(0, type);
  }

  /* This packet holds the pitch before the yaw. */
  @Override
  public void setYaw(final float yaw) {
    handle.getBytes().write(1, angle(yaw));
  }

  @Override
  public void setPitch(final float pitch) {
    handle.getBytes().write(0, angle(pitch));
  }

}
