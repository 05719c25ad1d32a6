/*
 * Adds a netty handler to every player's channel: once at construction for players already online,
 * then on each join. The handler sees incoming use-entity packets before the server does and reads
 * the clicked entity id by reflection. click then runs on the main thread, looking for an NPC with
 * that id first and then for a hologram armor stand with it.
 */
package ru.dorvemex.network.core.packetreader;

import io.netty.channel.ChannelDuplexHandler;
import io.netty.channel.ChannelHandlerContext;

import java.lang.reflect.Field;

import net.minecraft.server.v1_12_R1.EntityArmorStand;
import net.minecraft.server.v1_12_R1.PacketPlayInUseEntity;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_12_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

import ru.dorvemex.network.core.DreamNetworkCoreBukkit;
import ru.dorvemex.network.core.api.hologram.Hologram;
import ru.dorvemex.network.core.api.npc.NPC;

/**
 * NPCs and holograms exist only as packets, so no Bukkit event tells of a click on them. This reads the
 * client's PacketPlayInUseEntity from each player's channel and hands the click to the NPC or hologram with
 * that entity id, on the main thread.
 */
public class ReadPacket implements Listener {

    private static final String HANDLER = "dream_packet_reader";

    private DreamNetworkCoreBukkit plugin;
    private Field entityId;

    public ReadPacket(DreamNetworkCoreBukkit plugin) {
        this.plugin = plugin;
        try {
            // the packet keeps the clicked entity's id in its private field "a"
            this.entityId = PacketPlayInUseEntity.class.getDeclaredField("a");
            this.entityId.setAccessible(true);
        } catch (NoSuchFieldException e) {
            // Without the field no click could ever be read, so construction fails at once instead
            // of at the first packet.
            throw new IllegalStateException(e);
        }
        plugin.registerListener(this);
        // Players who joined before this listener was registered get no join event, so they are
        // injected here.
        Bukkit.getOnlinePlayers().forEach(this::inject);
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
        inject(e.getPlayer());
    }

    private void inject(Player player) {
        ((CraftPlayer) player).getHandle().playerConnection.networkManager.channel.pipeline()
                .addBefore("packet_handler", HANDLER, new ChannelDuplexHandler() {
                    @Override
                    public void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception {
                        if (msg instanceof PacketPlayInUseEntity) {
                            int id = entityId.getInt(msg);
                            // channelRead runs on a netty thread, while NPCs and holograms work
                            // with Bukkit state, so the lookup is scheduled on the main thread.
                            Bukkit.getScheduler().runTask(plugin, () -> click(player, id));
                        }
                        // Passing the message on lets the server handle the packet as usual.
                        super.channelRead(ctx, msg);
                    }
                });
    }

    private void click(Player player, int id) {
        NPC npc = DreamNetworkCoreBukkit.getNpcManager().getNpcManager().get(id);
        // A matching NPC ends the search even when it has no click action, so holograms are never
        // checked for an id that an NPC owns.
        if (npc != null) {
            if (npc.hasClick())
                npc.onClick(player);
            return;
        }
        for (Hologram hologram : DreamNetworkCoreBukkit.getHologramManager().getHologramManager()) {
            for (EntityArmorStand stand : hologram.getEntitylist()) {
                if (stand.getId() == id) {
                    hologram.onClick(player);
                    return;
                }
            }
        }
    }
}
