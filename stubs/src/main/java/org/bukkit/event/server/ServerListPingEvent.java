// Stand-in for org.bukkit.event.server.ServerListPingEvent of the Bukkit 1.12.2 API: fired for each server-list ping.
package org.bukkit.event.server;

import java.net.InetAddress;

import org.bukkit.event.Event;

public class ServerListPingEvent extends Event {

    /**
     * Stored but never returned: Bukkit's getAddress and setMaxPlayers are absent.
     */
    private final InetAddress address;
    private String motd;
    private final int numPlayers;
    private final int maxPlayers;

    public ServerListPingEvent(InetAddress address, String motd, int numPlayers, int maxPlayers) {
        this.address = address;
        this.motd = motd;
        this.numPlayers = numPlayers;
        this.maxPlayers = maxPlayers;
    }

    public String getMotd() {
        return motd;
    }

    public void setMotd(String motd) {
        this.motd = motd;
    }

    public int getNumPlayers() {
        return numPlayers;
    }

    public int getMaxPlayers() {
        return maxPlayers;
    }
}
