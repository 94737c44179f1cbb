/*
 * Applies a critical hit: it pushes victim and attacker apart when a throw distance is configured,
 * plays sounds and a totem particle burst for the attacker, and multiplies the event's damage. It
 * also shows the configured text floating at the victim through a packet-built armor stand sent
 * only to the attacker. A timer then moves that stand with the victim every tick for 17 ticks,
 * sends its closing packet and stops itself.
 */
package fr.melvobex.criticals.features;

import com.comphenix.protocol.ProtocolLibrary;

import fr.melvobex.criticals.Main;
import fr.melvobex.criticals.packets.entities.ArmorStandSpawnPacket;
import fr.melvobex.criticals.utils.ParticleUtils;

import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;

public class Critical
{
    public static void send(Entity victim, Player attacker, EntityDamageByEntityEvent e)
    {
        Location victimLoc = victim.getLocation();
        Location playerLoc = attacker.getLocation();
        Vector directionAttacker = playerLoc.getDirection();

        // Velocity push
        if (Main.getInstance().getThrownDistance() != 0)
        {
            // Both pushes use the attacker's look direction scaled by the configured distance,
            // with Y forced to 0.3 for a small lift, and the attacker's push is negated; distance
            // 1.5 facing +X gives the victim (1.5, 0.3, 0) and the attacker (-1.5, 0.3, 0).
            victim.setVelocity(directionAttacker.clone().multiply(Main.getInstance().getThrownDistance()).setY(0.3));
            attacker.setVelocity(directionAttacker.clone().multiply(-Main.getInstance().getThrownDistance()).setY(0.3));
        }

        // Players sound effects
        attacker.playSound(playerLoc, Sound.ENTITY_HORSE_JUMP, 1, 1);
        // On 1.12 servers the blast sound is looked up by its older enum name as a string, since
        // that constant is not in the compiled Sound enum.
        if (ProtocolLibrary.getProtocolManager().getMinecraftVersion().getVersion().contains("1.12"))
            attacker.playSound(playerLoc, Sound.valueOf("ENTITY_FIREWORK_BLAST"), 1, (float) 0.4);
        else
            attacker.playSound(playerLoc, Sound.ENTITY_FIREWORK_ROCKET_BLAST, 1, (float) 0.4);

        // Particle effect
        ParticleUtils.spawn(attacker, Particle.TOTEM, victim.getLocation().clone().add(0, victim.getHeight(), 0), 10, new Vector(0.18, 0.2, 0.18), 0.3f);

        // Change damage
        e.setDamage(e.getDamage() * Main.getInstance().getDamageMultiplier());

        // Show floating text
        ArmorStandSpawnPacket title = new ArmorStandSpawnPacket();
        // subtract changes victimLoc itself; for a 1.8-tall victim the offset is 1.975 - 1.8 - 0.3
        // = -0.125, so the text sits 0.125 above the feet.
        title.setLocation(victimLoc.subtract(0, (1.975 - victim.getHeight() - 0.3), 0));
        title.build().sendPacket(attacker);
        title.setInvisible().sendPacket(attacker);
        title.setCustomName(Main.getInstance().getConfig().getString("text").replace('&', '§')).sendPacket(attacker);
        title.setCustomNameVisible().sendPacket(attacker);

        new BukkitRunnable()
        {
            int ticks = 0;

            public void run()
            {
                // Summon text above the hit player
                if (ticks < 17)
                {
                    // Recomputed from the victim's current location and height on each tick so the
                    // text follows a moving or knocked-back victim.
                    title.teleport(victim.getLocation().subtract(0, (1.975 - victim.getHeight() - 0.3), 0)).sendPacket(attacker);
                    ticks++;
                }
                else
                {
                    title.createDefaultPacket().sendPacket(attacker);
                    this.cancel();
                }
            }
        }.runTaskTimer(Main.getInstance(), 0, 1);

    }
}
