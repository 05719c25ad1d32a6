/*
 * Keeps a name-keyed registry of remote servers and refreshes every entry from a repeating sync
 * task while enabled. It also picks the least-populated server from a list of names, optionally
 * only among those whose MOTD contains a given text.
 */
package ru.dorvemex.network.core.service.server;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;

import ru.dorvemex.network.core.DreamNetworkCoreBukkit;
import ru.dorvemex.network.core.service.Service;

public class ServerService extends Service implements IServerService, Runnable {

    private boolean enable = false;
    private int task;

    private Map<String, CraftDreamServer> serverMap = new HashMap<>();

    public ServerService() {
        registerServer("bungee", "mc.network.example", 25565);
    }

    @Override
    public void registerServer(String name, String ip, int port) {
        CraftDreamServer server = new CraftDreamServer(name, ip, port);
        server.update();
        // A duplicate name replaces the old entry; update runs first so a new entry has data
        // before the first tick.
        serverMap.put(name, server);
    }

    @Override
    public void unregisterServer(String name) {
        serverMap.remove(name);
    }

    @Override
    public DreamServer getServer(String name) {
        if (serverMap.containsKey(name)) {
            return serverMap.get(name);
        }
        throw new IllegalArgumentException("server not registered");
    }

    @Override
    public DreamServer getPriorityServerLowest(List<String> servers, boolean checkMotd, String needMotd) {
        try {
            // Keeps the lowest online count, with earlier names winning ties: for a(10), b(4),
            // c(4) without MOTD checks, b replaces a and c fails 4 > 4, giving b. A first
            // candidate that fails the MOTD check leaves server null, so the next one is tried as
            // the first; null comes back if none match.
            DreamServer server = null;
            for (String s : servers) {
                DreamServer dreamServer = getServer(s);
                if (server != null) {
                    if (server.getOnline() > dreamServer.getOnline() &&
                            (!checkMotd || dreamServer.getMOTD().contains(needMotd))) {
                        server = dreamServer;
                    }
                } else {
                    server = !checkMotd ? dreamServer :
                            (dreamServer.getMOTD().contains(needMotd) ? dreamServer : null);
                }
            }
            return server;
        } catch (NullPointerException e) {
            throw new IllegalArgumentException("invalid server name");
        }
    }

    @Override
    public void enable() {
        enable = true;
        // The period is 20 ticks; the returned id lets disable cancel this task.
        task = Bukkit.getScheduler().scheduleSyncRepeatingTask(DreamNetworkCoreBukkit.getInstance(), this, 0, 20);
    }

    @Override
    public void disable() {
        enable = false;
        Bukkit.getScheduler().cancelTask(task);
    }

    @Override
    public boolean isEnable() {
        return enable;
    }

    @Override
    public void run() {
        serverMap.values().forEach(CraftDreamServer::update);
    }
}
