package fr.melvobex.criticals.utils.protocol.wrappers;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.wrappers.WrappedWatchableObject;

import fr.melvobex.criticals.utils.protocol.AbstractPacket;

import java.util.List;

/**
 * Entity metadata packet: changes properties of an entity.
 */
public class WrapperPlayServerEntityMetadata extends AbstractPacket {

  public WrapperPlayServerEntityMetadata() {
    super(PacketType.Play.Server.ENTITY_METADATA);
  }

  /**
   * Set the metadata values, for versions before 1.19.3.
   *
   * @param metadata Values to apply to the entity.
   */
  public void setMetadata(final List<WrappedWatchableObject> metadata) {
    // Only used before 1.19.R2. Later versions write a data value list through the handle instead.
    handle.getWatchableCollectionModifier().write(0, metadata);
  }

}
