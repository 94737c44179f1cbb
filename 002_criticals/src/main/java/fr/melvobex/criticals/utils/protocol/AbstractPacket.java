package fr.melvobex.criticals.utils.protocol;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.ProtocolLibrary;
import com.comphenix.protocol.events.PacketContainer;

import org.bukkit.entity.Player;

/**
 * Base class of the packet wrappers: holds a packet of a given type and sends it to a player.
 */
public abstract class AbstractPacket {

  protected final PacketContainer handle;

  protected AbstractPacket(final PacketType type) {
    handle = new PacketContainer(type);
  }

  /**
   * @return The wrapped packet.
   */
  public PacketContainer getHandle() {
    return handle;
  }

  /**
   * Set the id of the entity the packet is about.
   *
   * @param entityId Id of the entity.
   */
  public void setEntityID(final int entityId) {
    // Writes the first integer field. Packets that hold the id elsewhere override this, as the
    // destroy packet does.
    handle.getIntegers().write(0, entityId);
  }

  /**
   * Set the x coordinate, in the packets that place an entity.
   */
  public void setX(final double x) {
    // Doubles 0, 1 and 2 hold x, y and z.
    handle.getDoubles().write(0, x);
  }

  public void setY(final double y) {
    handle.getDoubles().write(1, y);
  }

  public void setZ(final double z) {
    handle.getDoubles().write(2, z);
  }

  /**
   * Set the yaw, in the packets that place an entity.
   */
  public void setYaw(final float yaw) {
    // Bytes 0 and 1 hold yaw then pitch. The spawn entity packet swaps them.
    handle.getBytes().write(0, angle(yaw));
  }

  public void setPitch(final float pitch) {
    handle.getBytes().write(1, angle(pitch));
  }

  /**
   * Send the packet to a player.
   *
   * @param receiver Player receiving the packet.
   */
  public void sendPacket(final Player receiver) {
    ProtocolLibrary.getProtocolManager().sendServerPacket(receiver, handle);
  }

  /**
   * Convert an angle in degrees to the byte used by the protocol (256 steps a turn).
   */
  protected static byte angle(final float degrees) {
    // The product is cast through int to byte. For example, 90 gives 64, 270 gives 192, which
    // wraps to -64, and 360 gives 256, which wraps to 0.
    return (byte) (degrees * 256.0F / 360.0F);
  }

}
