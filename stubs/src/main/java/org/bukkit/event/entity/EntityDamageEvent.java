// Stand-in for the Spigot API's org.bukkit.event.entity.EntityDamageEvent.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Event;

/**
 * Unlike Bukkit's, this event has no cancelling, damage modifiers or other causes.
 */
public class EntityDamageEvent extends Event {

  private final Entity entity;
  private final DamageCause cause;
  private double damage;

  public EntityDamageEvent(final Entity damagee, final DamageCause cause, final double damage) {
    this.entity = damagee;
    this.cause = cause;
    this.damage = damage;
  }

  public Entity getEntity() {
    return entity;
  }

  public DamageCause getCause() {
    return cause;
  }

  public double getDamage() {
    return damage;
  }

  public void setDamage(final double damage) {
    this.damage = damage;
  }

  public enum DamageCause {
    ENTITY_ATTACK,
    PROJECTILE
  }

}
