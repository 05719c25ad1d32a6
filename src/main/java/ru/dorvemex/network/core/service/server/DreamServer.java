/*
 * A network server that reports its MOTD, player counts and status, and can connect a player to
 * itself.
 */
package ru.dorvemex.network.core.service.server;

import org.bukkit.entity.Player;

public interface DreamServer {

    String getMOTD();

    int getMaxPlayers();

    int getOnline();

    boolean enable();

    ServerStatus getServerStatus();

    void connect(Player player);

    String getName();

}
