package fr.melvobex.criticals.utils.protocol.wrappers;

import com.comphenix.protocol.PacketType;

import fr.melvobex.criticals.utils.protocol.AbstractPacket;

/**
 * Entity teleport packet: moves an entity to a location.
 */
public class WrapperPlayServerEntityTeleport extends AbstractPacket {

  /**
   * Uses the inherited id, coordinate and angle setters unchanged.
   */
  public WrapperPlayServerEntityTeleport() {
    super(PacketType.Play.Server.ENTITY_TELEPORT);
  }

}
