package fr.melvobex.criticals.utils.a.b;

import com.comphenix.protocol.PacketType;

import fr.melvobex.criticals.utils.a.a_2;

/**
 * Entity teleport packet: moves an entity to a location.
 */
public class c extends a_2 {

  public c() {
    super(PacketType.Play.Server.ENTITY_TELEPORT);
  }

  public void a(final double x) {
    handle.getDoubles().write(0, x);
  }

  public void b(final double y) {
    handle.getDoubles().write(1, y);
  }

  public void c(final double z) {
    handle.getDoubles().write(2, z);
  }

  public void a(final float yaw) {
    handle.getBytes().write(0, angle(yaw));
  }

  public void b(final float pitch) {
    handle.getBytes().write(1, angle(pitch));
  }

}
