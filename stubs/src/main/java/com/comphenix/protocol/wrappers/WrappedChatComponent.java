// Stand-in for ProtocolLib's com.comphenix.protocol.wrappers.WrappedChatComponent: the handle
// of a component is its text.
package com.comphenix.protocol.wrappers;

public class WrappedChatComponent {

  private final Object handle;

  private WrappedChatComponent(final Object handle) {
    this.handle = handle;
  }

  /**
   * Always one component holding the raw text, unlike ProtocolLib, which converts it and may split
   * it.
   */
  public static WrappedChatComponent[] fromChatMessage(final String message) {
    return new WrappedChatComponent[] {new WrappedChatComponent(message)};
  }

  public Object getHandle() {
    return handle;
  }

}
