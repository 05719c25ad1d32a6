// Stand-in for CraftBukkit's CraftServer (v1_12_R1), the host: it loads the plugin, runs the tick loop with
// the scheduler, answers the legacy server-list ping, and takes the console lines that README lists.
package org.bukkit.craftbukkit.v1_12_R1;

import io.netty.channel.embedded.EmbeddedChannel;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import me.clip.placeholderapi.PlaceholderAPI;

import net.minecraft.server.v1_12_R1.DedicatedServer;
import net.minecraft.server.v1_12_R1.MinecraftServer;
import net.minecraft.server.v1_12_R1.PacketPlayInUseEntity;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.v1_12_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.server.ServerListPingEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.messaging.Messenger;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.Scoreboard;

import standin.LuckPermsPlugin;

public class CraftServer implements Server {

    private static final List<String> PLAYER_LINES = Arrays.asList("as", "click", "close", "inv", "move",
            "rightclick", "use", "interact", "break", "place", "drop", "quit");

    protected final DedicatedServer console = new DedicatedServer();
    private final File folder;
    private final int port;
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final Messenger messenger = new Messenger();
    private final Scoreboard scoreboard = new Scoreboard();
    private final CraftWorld world = new CraftWorld("world", this);
    private final Map<String, CraftPlayer> players = new LinkedHashMap<>();
    /**
     * Bans are kept by exact name in this map and end with the process; CraftBukkit stores them in
     * banned-players.json.
     */
    private final Map<String, String> bans = new HashMap<>();
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final Queue<String> lines = new ConcurrentLinkedQueue<>();
    private final CommandSender consoleSender = new CommandSender() {
        public void sendMessage(String message) {
            System.out.println("[CONSOLE] " + message);
        }

        public String getName() {
            return "CONSOLE";
        }

        public boolean hasPermission(String name) {
            return true;
        }
    };
    private volatile boolean running = true;
    private volatile boolean stopped;
    private long currentTick;
    private ServerSocket pingSocket;

    public CraftServer(File folder, int port) {
        this.folder = folder;
        this.port = port;
        Bukkit.setServer(this);
    }

    public void loadPlugin(File file) throws Exception {
        plugins.add(JavaPlugin.load(this, file, new File(folder, "plugins")));
    }

    /**
     * The LuckPerms and PlaceholderAPI stand-ins come up first, as plugins ours depends on.
     */
    public void enablePlugins() throws ReflectiveOperationException {
        LuckPermsPlugin.enable();
        // Plugins are enabled in the order given, without the ordering by depend and softdepend
        // entries that Bukkit applies.
        for (JavaPlugin plugin : plugins) {
            System.out.println("Enabling " + plugin.getDescription().getName() + " v" + plugin.getDescription().getVersion());
            try {
                plugin.onEnable();
            } catch (Throwable t) {
                System.out.println("Error occurred while enabling " + plugin.getDescription().getName());
                t.printStackTrace();
            }
        }
    }

    /**
     * Answers the legacy server-list ping (FE 01) on the port, on a thread of its own.
     */
    public void listen() throws IOException {
        pingSocket = new ServerSocket(port);
        Thread thread = new Thread(() -> {
            while (!pingSocket.isClosed()) {
                try (Socket socket = pingSocket.accept()) {
                    socket.setSoTimeout(2000);
                    DataInputStream in = new DataInputStream(socket.getInputStream());
                    if (in.readUnsignedByte() != 0xFE) continue;
                    // The MOTD is fixed here; CraftBukkit takes it from server.properties.
                    ServerListPingEvent event = new ServerListPingEvent(socket.getInetAddress(), "A Minecraft Server",
                            players.size(), getMaxPlayers());
                    pluginManager.callEvent(event);
                    String reply = "\u00A71\0" + 340 + "\0" + "1.12.2" + "\0" + event.getMotd() + "\0"
                            + event.getNumPlayers() + "\0" + event.getMaxPlayers();
                    DataOutputStream out = new DataOutputStream(socket.getOutputStream());
                    out.writeByte(0xFF);
                    out.writeShort(reply.length());
                    out.writeChars(reply);
                    out.flush();
                } catch (IOException ignored) {
                }
            }
        }, "Server list ping");
        thread.setDaemon(true);
        thread.start();
    }

    public void queue(String line) {
        lines.add(line);
    }

    /**
     * One tick of the main thread: at most one queued console line, the scheduler, the TPS sample; the server
     * stops at the end of the tick in which shutdown was asked.
     */
    public void tick() {
        currentTick++;
        // CraftBukkit runs every queued console command in a tick, not just one.
        String line = lines.poll();
        if (line != null) runLine(line);
        scheduler.mainThreadHeartbeat(currentTick);
        console.sampleTick(currentTick);
        if (!running && !stopped) stop();
    }

    public boolean isStopped() {
        return stopped;
    }

    @Override
    public void shutdown() {
        running = false;
    }

    private void stop() {
        stopped = true;
        List<JavaPlugin> reversed = new ArrayList<>(plugins);
        Collections.reverse(reversed);
        for (JavaPlugin plugin : reversed) {
            System.out.println("Disabling " + plugin.getDescription().getName());
            try {
                plugin.onDisable();
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
        try {
            if (pingSocket != null) pingSocket.close();
        } catch (IOException ignored) {
        }
        System.out.println("Server stopped");
    }

    /**
     * A console line: the stand-in's own lines (join, as, click, ...), else a console command.
     */
    public void runLine(String line) {
        String[] a = line.trim().split(" +");
        try {
            if (a[0].equals("join")) {
                join(a);
                return;
            }
            if (a[0].equals("stop")) {
                shutdown();
                return;
            }
            if (!PLAYER_LINES.contains(a[0])) {
                dispatchCommand(consoleSender, line.trim());
                return;
            }
            CraftPlayer player = a.length > 1 ? players.get(a[1]) : null;
            if (player == null) {
                System.out.println("No player online by that name");
                return;
            }
            switch (a[0]) {
                case "as":
                    player.chat(line.trim().split(" +", 3)[2]);
                    break;
                case "click":
                    click(player, Integer.parseInt(a[2]));
                    break;
                case "close":
                    player.closeInventory();
                    break;
                case "inv":
                    player.printInventory(player.getOpenInventory() != null ? player.getOpenInventory() : player.getInventory());
                    break;
                case "move":
                    Location at = player.getLocation();
                    player.move(new Location(world, Double.parseDouble(a[2]), Double.parseDouble(a[3]),
                            Double.parseDouble(a[4]), at.getYaw(), at.getPitch()));
                    break;
                case "rightclick":
                    player.setSneaking(a.length > 2 && a[2].equals("sneak"));
                    act(player, new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK));
                    break;
                case "use":
                    ((EmbeddedChannel) player.getHandle().playerConnection.networkManager.channel)
                            .writeInbound(new PacketPlayInUseEntity(Integer.parseInt(a[2])));
                    break;
                case "interact":
                    CraftPlayer other = players.get(a[2]);
                    if (other == null) System.out.println("No player online by that name");
                    else act(player, new PlayerInteractAtEntityEvent(player, other));
                    break;
                case "break":
                    act(player, new BlockBreakEvent(player));
                    break;
                case "place":
                    act(player, new BlockPlaceEvent(player));
                    break;
                case "drop":
                    act(player, new PlayerDropItemEvent(player));
                    break;
                default: // quit
                    quit(player);
            }
        } catch (RuntimeException e) {
            System.out.println("Cannot run \"" + line + "\": " + e);
        }
    }

    /**
     * join &lt;name&gt; [ip] [permission ...]
     */
    private void join(String[] a) {
        String name = a[1];
        boolean hasIp = a.length > 2 && a[2].matches("\\d{1,3}(\\.\\d{1,3}){3}");
        if (players.containsKey(name)) {
            System.out.println(name + " is already online");
            return;
        }
        if (bans.containsKey(name)) {
            System.out.println("[" + name + "] disconnected: You are banned from this server! Reason: " + bans.get(name));
            return;
        }
        // New players start at a fixed point, where CraftBukkit uses the player's saved data or
        // the world spawn.
        CraftPlayer player = new CraftPlayer(this, name, hasIp ? a[2] : "127.0.0.1",
                new HashSet<>(Arrays.asList(a).subList(hasIp ? 3 : 2, a.length)), new Location(world, 0.5, 64, 0.5));
        players.put(name, player);
        System.out.println(name + " joined the game");
        pluginManager.callEvent(new PlayerJoinEvent(player));
    }

    /**
     * The player leaves: the open inventory is closed, then PlayerQuitEvent.
     */
    public void quit(CraftPlayer player) {
        if (players.get(player.getName()) != player) return;
        player.closeInventory();
        pluginManager.callEvent(new PlayerQuitEvent(player));
        players.remove(player.getName());
        player.disconnect();
        System.out.println(player.getName() + " left the game");
    }

    /**
     * A slot of the open inventory; numbers past its end are slots of the player's own inventory.
     */
    private void click(CraftPlayer player, int slot) {
        Inventory top = player.getOpenInventory();
        if (top == null) {
            player.print("has no inventory open");
            return;
        }
        boolean inTop = slot < top.getSize();
        pluginManager.callEvent(new InventoryClickEvent(player, top, inTop ? top : player.getInventory(),
                inTop ? slot : slot - top.getSize()));
    }

    private void act(CraftPlayer player, Event event) {
        pluginManager.callEvent(event);
        if (((Cancellable) event).isCancelled()) player.print("cancelled: " + event.getEventName());
    }

    /**
     * The host's own commands (ban), LuckPerms' "lp user &lt;name&gt; parent set &lt;group&gt;" and PlaceholderAPI's
     * "papi parse &lt;name&gt; &lt;text&gt;", then the commands of the plugins' plugin.yml.
     */
    @Override
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] parts = commandLine.trim().split(" +");
        String label = parts[0].toLowerCase();
        String[] args = Arrays.copyOfRange(parts, 1, parts.length);
        switch (label) {
            case "ban":
                if (!permitted(sender, "minecraft.command.ban")) return true;
                if (args.length == 0) {
                    sender.sendMessage("Usage: /ban <name> [reason]");
                    return true;
                }
                String reason = args.length > 1 ? String.join(" ", Arrays.copyOfRange(args, 1, args.length)) : "Banned by an operator.";
                bans.put(args[0], reason);
                sender.sendMessage("Banned player " + args[0]);
                CraftPlayer banned = players.get(args[0]);
                if (banned != null) banned.kickPlayer("You are banned from this server! Reason: " + reason);
                return true;
            case "lp":
                if (!permitted(sender, "luckperms.user.parent.set")) return true;
                if (args.length != 5 || !args[0].equals("user") || !args[2].equals("parent") || !args[3].equals("set")) {
                    sender.sendMessage("Usage: lp user <name> parent set <group>");
                    return true;
                }
                LuckPermsPlugin.setPrimaryGroup(args[1], args[4]);
                sender.sendMessage(args[1] + " now has the primary group " + args[4]);
                return true;
            case "papi":
                if (!permitted(sender, "placeholderapi.parse")) return true;
                if (args.length < 3 || !args[0].equals("parse")) {
                    sender.sendMessage("Usage: papi parse <name> <text>");
                    return true;
                }
                sender.sendMessage(PlaceholderAPI.setPlaceholders(players.get(args[1]),
                        String.join(" ", Arrays.copyOfRange(args, 2, args.length))));
                return true;
            default:
        }
        PluginCommand command = getPluginCommand(label);
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return false;
        }
        try {
            return command.execute(sender, label, args);
        } catch (Throwable t) {
            sender.sendMessage("An internal error occurred while attempting to perform this command");
            t.printStackTrace();
            return false;
        }
    }

    private static boolean permitted(CommandSender sender, String permission) {
        if (sender.hasPermission(permission)) return true;
        sender.sendMessage("I'm sorry, but you do not have permission to perform this command.");
        return false;
    }

    private PluginCommand getPluginCommand(String label) {
        for (JavaPlugin plugin : plugins) {
            for (PluginCommand command : plugin.getCommands().values()) {
                if (command.getName().equals(label) || command.getAliases().contains(label)) return command;
            }
        }
        return null;
    }

    public MinecraftServer getServer() {
        return console;
    }

    public Scoreboard getScoreboard() {
        return scoreboard;
    }

    @Override
    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    @Override
    public PluginManager getPluginManager() {
        return pluginManager;
    }

    @Override
    public Messenger getMessenger() {
        return messenger;
    }

    @Override
    public Collection<CraftPlayer> getOnlinePlayers() {
        // A copy taken now; CraftBukkit returns a live unmodifiable view that follows joins and
        // quits.
        return Collections.unmodifiableCollection(new ArrayList<>(players.values()));
    }

    public CraftPlayer getPlayerExact(String name) {
        // Exact, case-sensitive match; CraftBukkit's getPlayerExact ignores case.
        return players.get(name);
    }

    @Override
    public World getWorld(String name) {
        // Case-sensitive, while CraftBukkit looks worlds up by lower-cased name.
        return world.getName().equals(name) ? world : null;
    }

    @Override
    public List<World> getWorlds() {
        return Collections.singletonList(world);
    }

    @Override
    public int getMaxPlayers() {
        // Fixed here; CraftBukkit reads max-players from server.properties.
        return 20;
    }

    @Override
    public OfflinePlayer getOfflinePlayer(String name) {
        CraftPlayer online = players.get(name);
        if (online != null) return online;
        return new OfflinePlayer() {
            public boolean isOnline() {
                return false;
            }

            public String getName() {
                return name;
            }
        };
    }

    @Override
    public CommandSender getConsoleSender() {
        return consoleSender;
    }
}
