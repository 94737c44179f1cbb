package fr.melvobex.criticals.utils.protocol.wrappers;

import com.comphenix.protocol.PacketType;

import fr.melvobex.criticals.utils.protocol.AbstractPacket;

import java.util.Arrays;
import java.util.stream.Collectors;

/**
 * Entity destroy packet: removes entities from the client.
 */
public class WrapperPlayServerEntityDestroy extends AbstractPacket {

  public WrapperPlayServerEntityDestroy() {
    super(PacketType.Play.Server.ENTITY_DESTROY);
  }

  @Override
  public void setEntityID(final int entityId) {
    // This packet holds a list of ids, so a single id becomes a one-element list rather than an
    // integer field.
    setEntityIDs(new int[] {entityId});
  }

  /**
   * Set the ids of the entities to remove.
   *
   * @param entityIds Ids of the entities.
   */
  public void setEntityIDs(final int[] entityIds) {
    handle.getIntLists().write(0, Arrays.stream(entityIds).boxed().collect(Collectors.toList()));
  }

}
