// Stand-in for ProtocolLib's com.comphenix.protocol.wrappers.WrappedDataValue: one entity
// metadata value, as sent from 1.19.3 on.
package com.comphenix.protocol.wrappers;

public class WrappedDataValue {

  private final int index;
  private final Object value;

  public WrappedDataValue(final int index, final WrappedDataWatcher.Serializer serializer,
      final Object value) {
    this.index = index;
    this.value = value;
  }

  @Override
  public String toString() {
    return index + "=" + value;
  }

}
