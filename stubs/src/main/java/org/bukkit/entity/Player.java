// Stand-in for org.bukkit.entity.Player of the Bukkit 1.12.2 API; CraftPlayer implements it.
package org.bukkit.entity;

import java.net.InetSocketAddress;

import org.bukkit.GameMode;
import org.bukkit.OfflinePlayer;
import org.bukkit.plugin.Plugin;
import org.bukkit.scoreboard.Scoreboard;

public interface Player extends HumanEntity, OfflinePlayer {

    InetSocketAddress getAddress();

    void sendPluginMessage(Plugin source, String channel, byte[] message);

    /**
     * As if the player typed it: "/..." runs a command, anything else is chat.
     */
    void chat(String message);

    void kickPlayer(String message);

    void setGameMode(GameMode mode);

    Scoreboard getScoreboard();

    boolean isSneaking();

    void showPlayer(Player player);

    void hidePlayer(Player player);
}
