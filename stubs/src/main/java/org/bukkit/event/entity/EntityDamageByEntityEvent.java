// Stand-in for the Spigot API's org.bukkit.event.entity.EntityDamageByEntityEvent.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class EntityDamageByEntityEvent extends EntityDamageEvent {

  private final Entity damager;

  public EntityDamageByEntityEvent(final Entity damager, final Entity damagee,
      final DamageCause cause, final double damage) {
    super(damagee, cause, damage);
    this.damager = damager;
  }

  public Entity getDamager() {
    return damager;
  }

}
