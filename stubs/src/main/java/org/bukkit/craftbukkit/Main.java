// Stand-in for the host's start (CraftBukkit's Main): java -jar stand-in-server.jar [--port N] [server folder]
// <plugin jar>... loads and enables the plugins, answers pings on the port, reads console lines from stdin and
// runs 20 ticks a second until "stop" or Bukkit.getServer().shutdown().
package org.bukkit.craftbukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.craftbukkit.v1_12_R1.CraftServer;

public final class Main {

    private Main() {
    }

    public static void main(String[] args) throws Exception {
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
        System.setErr(new PrintStream(new FileOutputStream(FileDescriptor.err), true, "UTF-8"));
        int port = 25565;
        File folder = new File(".");
        List<File> jars = new ArrayList<>();
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("--port")) port = Integer.parseInt(args[++i]);
            else if (args[i].endsWith(".jar")) jars.add(new File(args[i]));
            else folder = new File(args[i]);
        }
        CraftServer server = new CraftServer(folder, port);
        // Plugins come from the jar arguments here, while CraftBukkit loads every jar in the
        // plugins folder.
        for (File jar : jars) server.loadPlugin(jar);
        server.enablePlugins();
        server.listen();
        System.out.println("Done: listening on port " + port);

        Thread console = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
                for (String line = in.readLine(); line != null; line = in.readLine()) {
                    if (!line.trim().isEmpty()) server.queue(line);
                }
            } catch (IOException ignored) {
            }
        }, "Console");
        console.setDaemon(true);
        console.start();

        while (!server.isStopped()) {
            long start = System.nanoTime();
            server.tick();
            long rest = 50 - (System.nanoTime() - start) / 1_000_000;
            if (rest > 0) Thread.sleep(rest);
        }
        System.exit(0);
    }
}
