// Stand-in for the Spigot API's org.bukkit.Sound: the sounds the plug-in plays.
package org.bukkit;

public enum Sound {
  ENTITY_EXPERIENCE_ORB_PICKUP,
  ENTITY_FIREWORK_ROCKET_BLAST,
  ENTITY_HORSE_JUMP
}
