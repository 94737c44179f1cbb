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

}
