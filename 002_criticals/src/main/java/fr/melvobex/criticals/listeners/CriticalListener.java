/*
 * Decides when damage between entities becomes a critical hit and hands it to Critical.send. A
 * melee hit from a player triggers at random, with the configured chance read as a percentage. An
 * arrow shot by a player triggers when headshots are enabled and the arrow strikes high on the
 * target. Both paths apply the optional "criticals.use" permission check when the plugin enables
 * permissions.
 */
package fr.melvobex.criticals.listeners;

import fr.melvobex.criticals.Main;
import fr.melvobex.criticals.features.Critical;

import java.util.concurrent.ThreadLocalRandom;

import org.bukkit.Sound;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;

public class CriticalListener implements Listener {

  private final Main plugin;

  public CriticalListener() {
    plugin = Main.getInstance();
  }

  @EventHandler
  public void onEntityDamageByEntity(final EntityDamageByEntityEvent event) {
    final Entity entity = event.getEntity();
    final Entity damager = event.getDamager();
    if (damager instanceof Player) {
      // nextInt(100) yields 0 to 99, so a chance of 25 succeeds for 25 of the 100 values; 0 never
      // fires and 100 or more always fires.
      if (!event.getCause().equals(EntityDamageEvent.DamageCause.PROJECTILE)
          && ThreadLocalRandom.current().nextInt(100) < plugin.getChance()) {
        final Player player = (Player) damager;
        if (!plugin.isEnablePermission() || player.hasPermission("criticals.use")) {
          Critical.send(event.getEntity(), player, event);
        }
      }
    }
    if (event.getCause().equals(EntityDamageEvent.DamageCause.PROJECTILE)) {
      if (plugin.isHeadshot()) {
        if (damager instanceof Arrow) {
          final Projectile projectile = (Projectile) damager;
          if (projectile.getShooter() instanceof Player) {
            final Player shooter = (Player) projectile.getShooter();
            // The arrow must hit well above the target's feet to count as a critical
            if (projectile.getLocation().getY() - entity.getLocation().getY() > 1.4) {
              if (!plugin.isEnablePermission() || shooter.hasPermission("criticals.use")) {
                Critical.send(event.getEntity(), shooter, event);
                // The sound is played only to the shooter, at the shooter's own location.
                shooter.playSound(shooter.getLocation(), Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 1, 1);
              }
            }
          }
        }
      }
    }
  }

}
