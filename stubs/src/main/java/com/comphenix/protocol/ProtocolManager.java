// Stand-in for ProtocolLib's com.comphenix.protocol.ProtocolManager (a plain class here):
// a 1.19.3 server, whose packets are printed and kept by the player they are sent to.
package com.comphenix.protocol;

import com.comphenix.protocol.events.PacketContainer;
import com.comphenix.protocol.utility.MinecraftVersion;

import org.bukkit.entity.Player;

public class ProtocolManager {

  private final MinecraftVersion minecraftVersion = new MinecraftVersion("1.19.3");

  public MinecraftVersion getMinecraftVersion() {
    return minecraftVersion;
  }

  public void sendServerPacket(final Player receiver, final PacketContainer packet) {
    receiver.receive("packet " + packet);
  }

}
