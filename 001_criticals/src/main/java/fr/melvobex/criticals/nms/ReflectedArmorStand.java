package fr.melvobex.criticals.nms;

import com.comphenix.protocol.ProtocolLibrary;
import com.comphenix.protocol.wrappers.WrappedChatComponent;
import com.comphenix.protocol.wrappers.WrappedDataWatcher;

import fr.melvobex.criticals.utils.EIDgen;
import fr.melvobex.criticals.utils.a.a_2;
import fr.melvobex.criticals.utils.a.b.a;
import fr.melvobex.criticals.utils.a.b.b;
import fr.melvobex.criticals.utils.a.b.c;
import fr.melvobex.criticals.utils.a.b.e;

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
    private final int reflectedArmorStandID;
    private final List<a_2> packets;

    public ReflectedArmorStand(Location location)
    {
        this.location = location;
        this.packets = new ArrayList<>();
        this.reflectedArmorStandID = EIDgen.generateEID();
    }

    public ReflectedArmorStand setCustomName(String name)
    {
        b metaPacket;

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
        packets.add(metadataPacketConstructor(0, WrappedDataWatcher.Registry.get(Byte.class), (byte) 0x20));
        return this;
    }

    public ReflectedArmorStand teleport(Location location)
    {
        this.location = location;

        // Teleport packet
        c positionPacket = new c();

        positionPacket.a(reflectedArmorStandID);
        positionPacket.a(location.getX());
        positionPacket.b(location.getY());
        positionPacket.c(location.getZ());
        positionPacket.a(location.getYaw());
        positionPacket.b(location.getPitch());

        packets.add(positionPacket);
        return this;
    }

    public ReflectedArmorStand spawn()
    {
        // Temporary real entity, spawned far above the location, used to build the spawn packet
        ArmorStand armorStand = (ArmorStand) location.getWorld().spawnEntity(location.clone().add(0, 99999999, 0), EntityType.ARMOR_STAND);

        // Spawn packet
        e spawnPacket = new e(armorStand);
        spawnPacket.a(reflectedArmorStandID);
        spawnPacket.a(UUID.randomUUID());
        spawnPacket.a(location.getX());
        spawnPacket.b(location.getY());
        spawnPacket.c(location.getZ());
        spawnPacket.a(location.getYaw());
        spawnPacket.b(location.getPitch());

        packets.add(spawnPacket);

        armorStand.remove();
        return this;
    }

    public ReflectedArmorStand remove()
    {
        String version = ProtocolLibrary.getProtocolManager().getMinecraftVersion().getVersion();
        // Destroy packet
        a destroyPacket = new a();

        if (version.contains("1.17"))
            destroyPacket.a(reflectedArmorStandID);
        else
            destroyPacket.a(new int[]{reflectedArmorStandID});

        packets.add(destroyPacket);
        return this;
    }

    public ReflectedArmorStand send(Player player)
    {
        packets.forEach(packet -> packet.sendPacket(player));
        packets.clear();

        return this;
    }

    private b metadataPacketConstructor(int index, WrappedDataWatcher.Serializer serializer, Object value)
    {
        // Data watcher holding the single value
        WrappedDataWatcher watcher = new WrappedDataWatcher();
        watcher.setObject(new WrappedDataWatcher.WrappedDataWatcherObject(index, serializer), value);

        // Metadata packet
        b metaPacket = new b();

        metaPacket.a(reflectedArmorStandID);
        metaPacket.a(watcher.getWatchableObjects());

        return metaPacket;
    }
}
