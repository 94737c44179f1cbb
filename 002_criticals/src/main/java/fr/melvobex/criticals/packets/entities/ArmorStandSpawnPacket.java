/*
 * Builds the spawn packet for a packet-only armor stand. From 1.19.R1 it uses the generic entity
 * spawn with the Bukkit type; older servers get the living spawn with a numeric type id from the
 * plugin's BurgerSniffer.
 */
package fr.melvobex.criticals.packets.entities;

import fr.melvobex.criticals.Main;
import fr.melvobex.criticals.packets.EntityPacketBuilder;
import fr.melvobex.criticals.utils.BurgerSniffer;
import fr.melvobex.criticals.utils.VersionChecker;
import fr.melvobex.criticals.utils.protocol.AbstractPacket;

import org.bukkit.entity.EntityType;

/**
 * Spawn an armorstand using the specified context.
 */
public class ArmorStandSpawnPacket extends EntityPacketBuilder {

  @Override
  public AbstractPacket build() {
    if (VersionChecker.isHigherOrEqualThan(VersionChecker.v1_19_R1)) {
      return spawnEntity(EntityType.ARMOR_STAND);
    }
    return spawnLiving(
        Main.getInstance().getSniffer().getId(BurgerSniffer.IdentifierType.ARMORSTAND_ID));
  }

}
