package fr.melvobex.criticals.utils.a.b;

import com.comphenix.protocol.PacketType;

import fr.melvobex.criticals.utils.a.a_2;

import java.util.UUID;

import org.bukkit.entity.EntityType;

/**
 * Spawn entity packet: makes an entity of any type appear, for versions 1.19.R1 and later.
 */
public class d extends a_2 {

  public d() {
    super(PacketType.Play.Server.SPAWN_ENTITY);
  }

  public void a(final UUID uniqueId) {
    handle.getUUIDs().write(0, uniqueId);
  }

  public void a(final EntityType type) {
    handle.getEntityTypeModifier().write(0, type);
  }

  /* This packet holds the pitch before the yaw. */
  @Override
  public void a(final float yaw) {
    handle.getBytes().write(1, angle(yaw));
  }

  @Override
  public void b(final float pitch) {
    handle.getBytes().write(0, angle(pitch));
  }

}
