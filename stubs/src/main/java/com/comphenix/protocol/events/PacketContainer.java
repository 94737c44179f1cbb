// Stand-in for ProtocolLib's com.comphenix.protocol.events.PacketContainer: keeps what is
// written into the packet, per field kind and index.
package com.comphenix.protocol.events;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.reflect.StructureModifier;
import com.comphenix.protocol.wrappers.WrappedDataValue;
import com.comphenix.protocol.wrappers.WrappedWatchableObject;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import org.bukkit.entity.EntityType;

public class PacketContainer {

  private final PacketType type;
  private final Map<String, Map<Integer, Object>> fields = new LinkedHashMap<>();

  public PacketContainer(final PacketType type) {
    this.type = type;
  }

  public StructureModifier<Integer> getIntegers() {
    return modifier("ints");
  }

  public StructureModifier<Byte> getBytes() {
    return modifier("bytes");
  }

  public StructureModifier<Double> getDoubles() {
    return modifier("doubles");
  }

  public StructureModifier<UUID> getUUIDs() {
    return modifier("uuids");
  }

  public StructureModifier<EntityType> getEntityTypeModifier() {
    return modifier("entityTypes");
  }

  public StructureModifier<List<Integer>> getIntLists() {
    return modifier("intLists");
  }

  public StructureModifier<List<WrappedWatchableObject>> getWatchableCollectionModifier() {
    return modifier("watchables");
  }

  public StructureModifier<List<WrappedDataValue>> getDataValueCollectionModifier() {
    return modifier("dataValues");
  }

  /**
   * Any field index is accepted and kept here, whereas ProtocolLib's modifiers write into the
   * packet's real fields and throw when no field has that index.
   */
  private <T> StructureModifier<T> modifier(final String kind) {
    return new StructureModifier<>(fields.computeIfAbsent(kind, key -> new TreeMap<>()));
  }

  @Override
  public String toString() {
    return type + " " + fields;
  }

}
