/*
 * Teleports every joining player to a hub spawn parsed once, at construction, from the "spawn"
 * string of the "hub" config, so that config must be loaded before instantiation.
 */
package ru.dorvemex.network.core.service.hub;

import org.bukkit.Location;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

import ru.dorvemex.network.core.DreamNetworkCoreBukkit;
import ru.dorvemex.network.core.utils.DLocation;

public class HubListener implements Listener {

    Location location = new DLocation(DreamNetworkCoreBukkit.getConfigManager().get("hub").get().getString("spawn"));

    @EventHandler
    public void onJoin(PlayerJoinEvent event) {
        event.getPlayer().teleport(location);
    }
}
