// Stand-in for ProtocolLib's com.comphenix.protocol.reflect.StructureModifier: writes the
// fields of one kind of a packet.
package com.comphenix.protocol.reflect;

import java.util.Map;

public class StructureModifier<T> {

  private final Map<Integer, Object> fields;

  public StructureModifier(final Map<Integer, Object> fields) {
    this.fields = fields;
  }

  public StructureModifier<T> write(final int fieldIndex, final T value) {
    fields.put(fieldIndex, value);
    return this;
  }

}
