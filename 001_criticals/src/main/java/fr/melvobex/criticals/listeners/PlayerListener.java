/*
 * Listens for entity-on-entity damage and turns some hits into criticals through Critical.send. A
 * non-projectile hit by a player becomes a critical on a random roll against the configured
 * chance. An arrow from a player becomes a critical when it lands high on the target and headshots
 * are enabled. When the permission option is on, the attacker or shooter also needs criticals.use.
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

public class PlayerListener implements Listener
{
    private Main instance;

    public PlayerListener()
    {
        // Read once here, so this listener must be created after the main instance is available.
        this.instance = Main.getInstance();
    }

    @EventHandler
    public void onDamage(EntityDamageByEntityEvent e)
    {
        Entity entity = e.getEntity();
        Entity damager = e.getDamager();

        if (entity instanceof Player)
            if (!((Player) entity).isOnline())
                return;

        // Normal critical
        if (!e.getCause().equals(EntityDamageEvent.DamageCause.PROJECTILE))
            if (ThreadLocalRandom.current().nextInt(100) < instance.getChance())
                if (e.getDamager() instanceof Player)
                {
                    // Reaching here needs nextInt(100) below the chance; it yields 0 to 99, so a
                    // chance of 25 passes on 25 of 100 values, 0 never passes and 100 or more
                    // always does.
                    Player player = (Player) damager;
                    // A critical happens when the permission option is off, or when it is on and
                    // the player has criticals.use; otherwise nothing happens.
                    if (instance.getPermission() && player.hasPermission("criticals.use"))
                        Critical.send(e.getEntity(), player, e);
                    else if (!instance.getPermission())
                        Critical.send(e.getEntity(), player, e);
                }

        // Headshot critical
        if (instance.getHeadshot())
            if (e.getCause().equals(EntityDamageEvent.DamageCause.PROJECTILE) && damager instanceof Arrow)
            {
                Projectile arrow = (Projectile) damager;
                if (arrow.getShooter() instanceof Player)
                {
                    Player shooter = (Player) arrow.getShooter();
                    double arrowY = arrow.getLocation().getY();
                    double damageY = entity.getLocation().getY();
                    // Arrow height is measured from the target's feet: a target at 64.0 and an
                    // arrow at 65.5 give 1.5, above 1.4, so it counts as a headshot.
                    if (arrowY - damageY > 1.4)
                        if (instance.getPermission() && shooter.hasPermission("criticals.use"))
                        {
                            Critical.send(e.getEntity(), shooter, e);
                            shooter.playSound(shooter.getLocation(), Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 1, 1);
                        }
                        else if (!instance.getPermission())
                        {
                            Critical.send(e.getEntity(), shooter, e);
                            shooter.playSound(shooter.getLocation(), Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 1, 1);
                        }
                }
            }
    }
}
