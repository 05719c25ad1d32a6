/*
 * Starts a server with the built plugin in this JVM and gives tests console, tick and database
 * access to it. The constructor picks a port, writes both configs into a fresh temp folder, copies
 * System.out into a buffer, loads, enables and listens, and then empties the four tables. run and
 * ticks go through output, which returns only the bytes printed between a mark and the end of the
 * action.
 */
package ru.dorvemex.network.core;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.function.UnaryOperator;

import org.bukkit.craftbukkit.v1_12_R1.CraftServer;
import org.bukkit.craftbukkit.v1_12_R1.entity.CraftPlayer;

/**
 * The stand-in server with the real plugin (target/classes), in this JVM, on a free port, against the MariaDB
 * that .ci/run starts. Its hub.yml pings this very server as "lobby". Console lines and ticks return what was
 * printed meanwhile.
 */
public final class StandIn {

    public final CraftServer server;
    public final File folder;
    public final int port;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    private StandIn(UnaryOperator<String> config, UnaryOperator<String> hub) throws Exception {
        // The socket is bound only to learn a free port number and closed at once, so the server
        // can listen on that port.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        folder = Files.createTempDirectory("stand-in").toFile();
        File data = new File(folder, "plugins/DreamNetworkCore");
        data.mkdirs();
        // Each config starts from the built copy under target/classes and goes through the
        // caller's transform, so a test changes a setting with a string replace.
        write(new File(data, "config.yml"), config.apply(read(new File("target/classes/config.yml"))));
        // This is a plain text replace, so every occurrence of 25566 in hub.yml becomes the chosen
        // port.
        write(new File(data, "hub.yml"), hub.apply(read(new File("target/classes/hub.yml"))).replace("25566", String.valueOf(port)));
        PrintStream console = System.out;
        // The copy is installed before the server is built, so startup lines are captured too, and
        // every byte still reaches the real console.
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                console.write(b);
                // Writes lock the buffer because mark and since read its size and bytes under the
                // same lock.
                synchronized (out) {
                    out.write(b);
                }
            }
        }, true, "UTF-8"));
        server = new CraftServer(folder, port);
        server.loadPlugin(new File("target/classes"));
        server.enablePlugins();
        server.listen();
        // Clearing goes through the plugin's connection pool, so it must follow enabling; with the
        // database down it throws after the server is already listening.
        for (String table : new String[]{"CORE_PLAYERS", "SECURITY_PLAYER", "players_stats", "players_ignore"})
            update("DELETE FROM " + table);
    }

    public static StandIn start() throws Exception {
        return start(c -> c, h -> h);
    }

    public static StandIn start(UnaryOperator<String> config, UnaryOperator<String> hub) throws Exception {
        return new StandIn(config, hub);
    }

    /**
     * Runs a console line as typed; returns what it printed.
     */
    public String run(String line) {
        return output(() -> server.runLine(line));
    }

    public String ticks(int count) {
        return output(() -> {
            for (int i = 0; i < count; i++) server.tick();
        });
    }

    public CraftPlayer player(String name) {
        return server.getPlayerExact(name);
    }

    /**
     * What the server printed while this ran on the main thread (the test's).
     */
    public String output(Runnable action) {
        // Output printed before the mark is left out; output printed by any thread while the
        // action runs is included.
        int mark = mark();
        action.run();
        return since(mark);
    }

    private int mark() {
        synchronized (out) {
            return out.size();
        }
    }

    private String since(int mark) {
        synchronized (out) {
            return new String(out.toByteArray(), mark, out.size() - mark, StandardCharsets.UTF_8);
        }
    }

    public static int update(String sql) throws Exception {
        // Borrows a connection from the plugin's pool, so these helpers work only after a start
        // has enabled the plugin.
        try (Connection c = DreamNetworkCoreBukkit.getConnector().getHikari().getConnection();
             Statement s = c.createStatement()) {
            return s.executeUpdate(sql);
        }
    }

    /**
     * The first column of the first row, or null.
     */
    public static String query(String sql) throws Exception {
        try (Connection c = DreamNetworkCoreBukkit.getConnector().getHikari().getConnection();
             Statement s = c.createStatement(); ResultSet r = s.executeQuery(sql)) {
            return r.next() ? r.getString(1) : null;
        }
    }

    public static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    private static void write(File file, String text) throws Exception {
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }
}
