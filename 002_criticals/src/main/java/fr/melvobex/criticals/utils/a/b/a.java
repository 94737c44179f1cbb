package fr.melvobex.criticals.utils.a.b;

import com.comphenix.protocol.PacketType;

import fr.melvobex.criticals.utils.a.a_2;

import java.util.Arrays;
import java.util.stream.Collectors;

/**
 * Entity destroy packet: removes entities from the client.
 */
public class a extends a_2 {

  public a() {
    super(PacketType.Play.Server.ENTITY_DESTROY);
  }

  @Override
  public void a(final int entityId) {
    a(new int[] {entityId});
  }

  /**
   * Set the ids of the entities to remove.
   *
   * @param entityIds Ids of the entities.
   */
  public void a(final int[] entityIds) {
    handle.getIntLists().write(0, Arrays.stream(entityIds).boxed().collect(Collectors.toList()));
  }

}
