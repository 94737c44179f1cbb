/*
 * Builds an armor stand that exists only on the client, through packets that all carry one id from
 * EIDgen. Each builder method appends one packet to a queue and returns this for chaining. send
 * delivers the queued packets to one player in the order they were added and then empties the
 * queue, so the same instance can carry later updates. Nothing reorders the queue, so spawn should
 * be queued before metadata or teleport packets, and remove last.
 */
package fr.melvobex.criticals.nms;

import com.comphenix.protocol.ProtocolLibrary;
import com.comphenix.protocol.wrappers.WrappedChatComponent;
import com.comphenix.protocol.wrappers.WrappedDataWatcher;

import fr.melvobex.criticals.utils.EIDgen;
import fr.melvobex.criticals.utils.protocol.AbstractPacket;
import fr.melvobex.criticals.utils.protocol.wrappers.WrapperPlayServerEntityDestroy;
import fr.melvobex.criticals.utils.protocol.wrappers.WrapperPlayServerEntityMetadata;
import fr.melvobex.criticals.utils.protocol.wrappers.WrapperPlayServerEntityTeleport;
import fr.melvobex.criticals.utils.protocol.wrappers.WrapperPlayServerSpawnEntityLiving;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;

public class ReflectedArmorStand
{
    private Location location;
    /**
     * Comes from EIDgen, which counts up from 2000000000, so every packet this instance builds
     * targets the same client entity.
     */
    private final int reflectedArmorStandID;
    private final List<AbstractPacket> packets;

    public ReflectedArmorStand(Location location)
    {
        this.location = location;
        this.packets = new ArrayList<>();
        this.reflectedArmorStandID = EIDgen.generateEID();
    }

    public ReflectedArmorStand setCustomName(String name)
    {
        WrapperPlayServerEntityMetadata metaPacket;

        // The custom name is metadata index 2: on 1.12 it is a plain String, while later versions
        // take an optional chat component made from the first component of the parsed message.
        if (ProtocolLibrary.getProtocolManager().getMinecraftVersion().getVersion().contains("1.12"))
            metaPacket = metadataPacketConstructor(2, WrappedDataWatcher.Registry.get(String.class), name);
        else
            metaPacket = metadataPacketConstructor(2, WrappedDataWatcher.Registry.getChatComponentSerializer(true), Optional.ofNullable(WrappedChatComponent.fromChatMessage(name)[0].getHandle()));

        packets.add(metaPacket);
        return this;
    }

    public ReflectedArmorStand setCustomNameVisible()
    {
        packets.add(metadataPacketConstructor(3, WrappedDataWatcher.Registry.get(Boolean.class), true));
        return this;
    }

    public ReflectedArmorStand setInvisible()
    {
        // Index 0 is the entity flags byte and 0x20 is its invisible bit; writing the byte alone
        // clears any other flags.
        packets.add(metadataPacketConstructor(0, WrappedDataWatcher.Registry.get(Byte.class), (byte) 0x20));
        return this;
    }

    public ReflectedArmorStand teleport(Location location)
    {
        // The stored location is updated as well, so a later spawn uses this position.
        this.location = location;

        // Teleport packet
        WrapperPlayServerEntityTeleport positionPacket = new WrapperPlayServerEntityTeleport();

        positionPacket.setEntityID(reflectedArmorStandID);
        positionPacket.setX(location.getX());
        positionPacket.setY(location.getY());
        positionPacket.setZ(location.getZ());
        positionPacket.setYaw(location.getYaw());
        positionPacket.setPitch(location.getPitch());

        packets.add(positionPacket);
        return this;
    }

    public ReflectedArmorStand spawn()
    {
        // Temporary real entity, spawned far above the location, used to build the spawn packet
        ArmorStand armorStand = (ArmorStand) location.getWorld().spawnEntity(location.clone().add(0, 99999999, 0), EntityType.ARMOR_STAND);

        // Spawn packet
        WrapperPlayServerSpawnEntityLiving spawnPacket = new WrapperPlayServerSpawnEntityLiving(armorStand);
        // The entity id and UUID are overwritten so the packet does not describe the temporary
        // stand.
        spawnPacket.setEntityID(reflectedArmorStandID);
        spawnPacket.setUniqueId(UUID.randomUUID());
        spawnPacket.setX(location.getX());
        spawnPacket.setY(location.getY());
        spawnPacket.setZ(location.getZ());
        spawnPacket.setYaw(location.getYaw());
        spawnPacket.setPitch(location.getPitch());

        packets.add(spawnPacket);

        armorStand.remove();
        return this;
    }

    public ReflectedArmorStand remove()
    {
        String version = ProtocolLibrary.getProtocolManager().getMinecraftVersion().getVersion();
        // Destroy packet
        WrapperPlayServerEntityDestroy destroyPacket = new WrapperPlayServerEntityDestroy();

        // From 1.17 the destroy packet holds a single id, while other versions take an array of
        // ids.
        if (version.contains("1.17"))
            destroyPacket.setEntityID(reflectedArmorStandID);
        else
            destroyPacket.setEntityIDs(new int[]{reflectedArmorStandID});

        packets.add(destroyPacket);
        return this;
    }

    public ReflectedArmorStand send(Player player)
    {
        packets.forEach(packet -> packet.sendPacket(player));
        // Cleared after sending so the next call does not resend these packets.
        packets.clear();

        return this;
    }

    private WrapperPlayServerEntityMetadata metadataPacketConstructor(int index, WrappedDataWatcher.Serializer serializer, Object value)
    {
        // Data watcher holding the single value
        WrappedDataWatcher watcher = new WrappedDataWatcher();
        // A fresh watcher holds only this one value, so each metadata packet changes a single
        // field of the stand.
        watcher.setObject(new WrappedDataWatcher.WrappedDataWatcherObject(index, serializer), value);

        // Metadata packet
        WrapperPlayServerEntityMetadata metaPacket = new WrapperPlayServerEntityMetadata();

        metaPacket.setEntityID(reflectedArmorStandID);
        metaPacket.setMetadata(watcher.getWatchableObjects());

        return metaPacket;
    }
}
