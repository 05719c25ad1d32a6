// Stand-in for CraftBukkit's CraftPlayer (v1_12_R1): a connected player. What the player would see (chat,
// inventories, plugin messages, packets, teleports, game mode, kicks) is printed as one line each, "[<name>] ...".
package org.bukkit.craftbukkit.v1_12_R1.entity;

import com.mojang.authlib.GameProfile;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.channel.embedded.EmbeddedChannel;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.server.v1_12_R1.EntityPlayer;
import net.minecraft.server.v1_12_R1.NetworkManager;
import net.minecraft.server.v1_12_R1.PlayerConnection;
import net.minecraft.server.v1_12_R1.PlayerInteractManager;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_12_R1.CraftServer;
import org.bukkit.craftbukkit.v1_12_R1.CraftWorld;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerGameModeChangeEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.scoreboard.Scoreboard;

public class CraftPlayer implements Player {

    private final CraftServer server;
    private final String name;
    private final InetSocketAddress address;
    private final Set<String> permissions;
    private final EntityPlayer handle;
    private final EmbeddedChannel channel = new EmbeddedChannel();
    private final Inventory inventory = new Inventory(36, "Inventory");
    private final Set<String> hidden = new HashSet<>();
    private Location location;
    private Inventory openInventory;
    private boolean sneaking;
    private boolean online = true;

    public CraftPlayer(CraftServer server, String name, String ip, Set<String> permissions, Location location) {
        this.server = server;
        this.name = name;
        // The port is fixed at 25565; on a real server this is the client's end of the connection,
        // with its own port.
        this.address = new InetSocketAddress(ip, 25565);
        this.permissions = permissions;
        this.location = location.clone();
        CraftWorld world = (CraftWorld) location.getWorld();
        this.handle = new EntityPlayer(server.getServer(), world.getHandle(),
                new GameProfile(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), name),
                new PlayerInteractManager(world.getHandle()));
        handle.setLocation(location.getX(), location.getY(), location.getZ(), location.getYaw(), location.getPitch());
        // the server's own handler, last in the pipeline, takes the packets the client sends
        channel.pipeline().addLast("packet_handler", new ChannelInboundHandlerAdapter() {
            @Override
            public void channelRead(ChannelHandlerContext ctx, Object msg) {
            }
        });
        handle.playerConnection = new PlayerConnection(new NetworkManager(channel), handle);
    }

    public void print(String text) {
        System.out.println("[" + name + "] " + text);
    }

    public EntityPlayer getHandle() {
        return handle;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void sendMessage(String message) {
        print(message);
    }

    /**
     * "*" grants every permission, as LuckPerms does.
     */
    @Override
    public boolean hasPermission(String permission) {
        // Only names given at join count here; Bukkit also grants a permission's default, such as
        // to operators.
        return permissions.contains("*") || permissions.contains(permission);
    }

    @Override
    public Location getLocation() {
        return location.clone();
    }

    @Override
    public boolean teleport(Location to) {
        // Fires no PlayerTeleportEvent and always returns true; on CraftBukkit a listener can
        // cancel the teleport.
        place(to);
        print(String.format("teleported to %s %.2f %.2f %.2f", to.getWorld() == null ? null : to.getWorld().getName(),
                to.getX(), to.getY(), to.getZ()));
        return true;
    }

    private void place(Location to) {
        location = to.clone();
        handle.setLocation(to.getX(), to.getY(), to.getZ(), to.getYaw(), to.getPitch());
    }

    /**
     * The client moved: PlayerMoveEvent first, and a cancelled move puts the player back.
     */
    public void move(Location to) {
        PlayerMoveEvent event = new PlayerMoveEvent(this, getLocation(), to);
        server.getPluginManager().callEvent(event);
        if (event.isCancelled()) print("moved back");
        else place(to);
    }

    @Override
    public Inventory getInventory() {
        return inventory;
    }

    public Inventory getOpenInventory() {
        // Null when nothing is open; CraftBukkit returns an InventoryView, then the player's
        // crafting view.
        return openInventory;
    }

    @Override
    public void openInventory(Inventory inventory) {
        // No InventoryOpenEvent is fired, so the opening can't be cancelled as on CraftBukkit.
        closeInventory();
        openInventory = inventory;
        printInventory(inventory);
    }

    public void closeInventory() {
        if (openInventory == null) return;
        server.getPluginManager().callEvent(new InventoryCloseEvent(this, openInventory));
        print("closed \"" + openInventory.getTitle() + "\"");
        openInventory = null;
    }

    public void printInventory(Inventory inventory) {
        print("inventory \"" + inventory.getTitle() + "\" (" + inventory.getSize() + " slots)");
        for (int i = 0; i < inventory.getSize(); i++) {
            ItemStack item = inventory.getItem(i);
            if (item != null) print("  " + i + ": " + item);
        }
    }

    @Override
    public boolean isOnline() {
        return online;
    }

    @Override
    public InetSocketAddress getAddress() {
        return address;
    }

    /**
     * Prints the channel and the strings of the message, which BungeeCord messages are made of.
     */
    @Override
    public void sendPluginMessage(Plugin source, String channel, byte[] message) {
        if (!server.getMessenger().isOutgoingChannelRegistered(source, channel))
            throw new IllegalArgumentException("Attempted to send a plugin message through the unregistered channel `" + channel + "'.");
        // No size limit is checked and the message shows even if the client never registered the
        // channel; Bukkit rejects oversized messages and sends only on channels the client
        // registered.
        List<String> parts = new ArrayList<>();
        try (DataInputStream in = new DataInputStream(new ByteArrayInputStream(message))) {
            while (in.available() > 0) parts.add(in.readUTF());
        } catch (IOException e) {
            parts.add("<" + message.length + " bytes>");
        }
        print("plugin message " + channel + ": " + String.join(" | ", parts));
    }

    @Override
    public void chat(String message) {
        if (message.startsWith("/")) {
            PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(this, message);
            server.getPluginManager().callEvent(event);
            if (!event.isCancelled()) server.dispatchCommand(this, event.getMessage().substring(1));
            return;
        }
        AsyncPlayerChatEvent async = new AsyncPlayerChatEvent(this, message);
        server.getPluginManager().callEvent(async);
        // the legacy chat event goes on with the state the async one left
        PlayerChatEvent event = new PlayerChatEvent(this, async.getMessage());
        event.setCancelled(async.isCancelled());
        server.getPluginManager().callEvent(event);
        if (event.isCancelled()) return;
        // The event's format and recipients, which CraftBukkit uses, are ignored here.
        for (Player p : server.getOnlinePlayers()) p.sendMessage("<" + name + "> " + event.getMessage());
    }

    @Override
    public void kickPlayer(String message) {
        // No PlayerKickEvent is fired, so listeners can't cancel the kick.
        print("kicked: " + message);
        server.quit(this);
    }

    /**
     * Closes the connection; the player is no longer online.
     */
    public void disconnect() {
        online = false;
        channel.close();
    }

    @Override
    public void setGameMode(GameMode mode) {
        // Fires even when the mode is unchanged; CraftBukkit then returns early.
        PlayerGameModeChangeEvent event = new PlayerGameModeChangeEvent(this);
        server.getPluginManager().callEvent(event);
        if (!event.isCancelled()) print("game mode " + mode);
    }

    @Override
    public Scoreboard getScoreboard() {
        return server.getScoreboard();
    }

    @Override
    public boolean isSneaking() {
        return sneaking;
    }

    public void setSneaking(boolean sneaking) {
        this.sneaking = sneaking;
    }

    @Override
    public void showPlayer(Player player) {
        if (hidden.remove(player.getName())) print("sees " + player.getName() + " again");
    }

    @Override
    public void hidePlayer(Player player) {
        if (hidden.add(player.getName())) print("no longer sees " + player.getName());
    }

    @Override
    public String toString() {
        return "CraftPlayer{name=" + name + "}";
    }
}
