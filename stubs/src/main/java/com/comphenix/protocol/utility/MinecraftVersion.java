// Stand-in for ProtocolLib's com.comphenix.protocol.utility.MinecraftVersion.
package com.comphenix.protocol.utility;

public class MinecraftVersion {

  private final String version;

  /**
   * The text is kept unparsed, while ProtocolLib parses it and rejects malformed versions.
   */
  public MinecraftVersion(final String version) {
    this.version = version;
  }

  public String getVersion() {
    return version;
  }

}
