/*
 * Moves a player to another proxy server by sending a Connect plugin message on the BungeeCord
 * channel, which the single lazily built instance registers when it is first made.
 */
package ru.dorvemex.network.core.api.bungee;

import com.google.common.io.ByteArrayDataOutput;
import com.google.common.io.ByteStreams;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

import ru.dorvemex.network.core.DreamNetworkCoreBukkit;

public class BungeeAPI {

	private static BungeeAPI instance = null;

	private BungeeAPI() {
		instance = this;
		Bukkit.getServer().getMessenger()
				.registerOutgoingPluginChannel(DreamNetworkCoreBukkit.getInstance(), "BungeeCord");
	}

	public static BungeeAPI getInstance() {
		// The constructor assigns instance itself, so later calls reuse it.
		return (instance == null) ? new BungeeAPI() : instance;
	}

	public void connectPlayer(Player player, String server) {
		ByteArrayDataOutput out = ByteStreams.newDataOutput();
		out.writeUTF("Connect");
		out.writeUTF(server);
		player.sendPluginMessage(DreamNetworkCoreBukkit.getInstance(), "BungeeCord", out.toByteArray());
	}

}
