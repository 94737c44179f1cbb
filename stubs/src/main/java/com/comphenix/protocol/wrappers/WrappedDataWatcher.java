// Stand-in for ProtocolLib's com.comphenix.protocol.wrappers.WrappedDataWatcher: entity metadata
// values by index.
package com.comphenix.protocol.wrappers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class WrappedDataWatcher {

  private final Map<Integer, WrappedWatchableObject> objects = new TreeMap<>();

  public void setObject(final WrappedDataWatcherObject object, final Object value) {
    objects.put(object.getIndex(), new WrappedWatchableObject(object, value));
  }

  public List<WrappedWatchableObject> getWatchableObjects() {
    return new ArrayList<>(objects.values());
  }

  public static class WrappedDataWatcherObject {

    private final int index;
    private final Serializer serializer;

    public WrappedDataWatcherObject(final int index, final Serializer serializer) {
      this.index = index;
      this.serializer = serializer;
    }

    public int getIndex() {
      return index;
    }

    public Serializer getSerializer() {
      return serializer;
    }

  }

  /** Serializer of a metadata value's type. */
  public static class Serializer {

    private final Class<?> type;
    private final boolean optional;

    public Serializer(final Class<?> type, final boolean optional) {
      this.type = type;
      this.optional = optional;
    }

    @Override
    public String toString() {
      return (optional ? "Optional<" + type.getSimpleName() + ">" : type.getSimpleName());
    }

  }

  public static final class Registry {

    private Registry() {
    }

    /**
     * Any class gets a new serializer here, whereas ProtocolLib looks up the one registered for
     * the class and throws IllegalArgumentException when there is none.
     */
    public static Serializer get(final Class<?> type) {
      return new Serializer(type, false);
    }

    public static Serializer getChatComponentSerializer(final boolean optional) {
      return new Serializer(WrappedChatComponent.class, optional);
    }

  }

}
