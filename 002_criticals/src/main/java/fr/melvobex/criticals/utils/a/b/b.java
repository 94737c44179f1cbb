package fr.melvobex.criticals.utils.a.b;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.wrappers.WrappedWatchableObject;

import fr.melvobex.criticals.utils.a.a_2;

import java.util.List;

/**
 * Entity metadata packet: changes properties of an entity.
 */
public class b extends a_2 {

  public b() {
    super(PacketType.Play.Server.ENTITY_METADATA);
  }

  /**
   * Set the metadata values, for versions before 1.19.3.
   *
   * @param metadata Values to apply to the entity.
   */
  public void a(final List<WrappedWatchableObject> metadata) {
    handle.getWatchableCollectionModifier().write(0, metadata);
  }

}
