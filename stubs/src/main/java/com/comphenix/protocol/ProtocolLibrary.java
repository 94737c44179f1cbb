// Stand-in for ProtocolLib's com.comphenix.protocol.ProtocolLibrary.
package com.comphenix.protocol;

public final class ProtocolLibrary {

  private static final ProtocolManager PROTOCOL_MANAGER = new ProtocolManager();

  private ProtocolLibrary() {
  }

  public static ProtocolManager getProtocolManager() {
    return PROTOCOL_MANAGER;
  }

}
