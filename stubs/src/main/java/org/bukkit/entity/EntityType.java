// Stand-in for the Spigot API's org.bukkit.entity.EntityType: the type the plug-in spawns.
package org.bukkit.entity;

public enum EntityType {
  ARMOR_STAND
}
