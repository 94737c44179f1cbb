// Stand-in for ProtocolLib's com.comphenix.protocol.PacketType: the packets the plug-in sends.
package com.comphenix.protocol;

public final class PacketType {

  private final String name;

  private PacketType(final String name) {
    this.name = name;
  }

  @Override
  public String toString() {
    return name;
  }

  public static final class Play {

    public static final class Server {

      /**
       * Only five packet types exist here, while ProtocolLib's Play.Server declares many more.
       */
      public static final PacketType ENTITY_DESTROY = new PacketType("ENTITY_DESTROY");
      public static final PacketType ENTITY_METADATA = new PacketType("ENTITY_METADATA");
      public static final PacketType ENTITY_TELEPORT = new PacketType("ENTITY_TELEPORT");
      public static final PacketType SPAWN_ENTITY = new PacketType("SPAWN_ENTITY");
      public static final PacketType SPAWN_ENTITY_LIVING = new PacketType("SPAWN_ENTITY_LIVING");

    }

  }

}
