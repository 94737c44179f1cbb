// Stand-in for ProtocolLib's com.comphenix.protocol.wrappers.WrappedWatchableObject: one entity
// metadata value, as sent before 1.19.3.
package com.comphenix.protocol.wrappers;

public final class WrappedWatchableObject {

  private final WrappedDataWatcher.WrappedDataWatcherObject watcherObject;
  private final Object value;

  public WrappedWatchableObject(final WrappedDataWatcher.WrappedDataWatcherObject watcherObject,
      final Object value) {
    this.watcherObject = watcherObject;
    this.value = value;
  }

  public WrappedDataWatcher.WrappedDataWatcherObject getWatcherObject() {
    return watcherObject;
  }

  public Object getRawValue() {
    return value;
  }

  /**
   * Prints index=value, the form the tests match, while ProtocolLib's version also prints the
   * dirty state.
   */
  @Override
  public String toString() {
    return watcherObject.getIndex() + "=" + value;
  }

}
