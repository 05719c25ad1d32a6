/*
 * Base class for services that are also Bukkit event listeners, letting each one attach itself to
 * the plugin and detach all of its handlers.
 */
package ru.dorvemex.network.core.service;

import org.bukkit.Bukkit;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;

import ru.dorvemex.network.core.DreamNetworkCoreBukkit;

public abstract class Service implements Listener {

    public void registerListener(){
        Bukkit.getPluginManager().registerEvents(this, DreamNetworkCoreBukkit.getInstance());
    }

    public void unregisterListener(){
        HandlerList.unregisterAll(this);
    }
}
