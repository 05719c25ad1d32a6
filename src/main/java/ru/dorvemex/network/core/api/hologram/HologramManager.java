/*
 * Owns the three hologram lists that holograms add themselves to when built, and a task that runs
 * track every 20 ticks, starting 20 ticks after creation. track spawns or removes personal
 * holograms as their owner enters or leaves range, refreshes the text of function holograms, and
 * makes the same range check for every online player against every shared hologram. Join and quit
 * events give each function hologram a copy for the new player and clear the quitting player's
 * entries.
 */
package ru.dorvemex.network.core.api.hologram;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

import ru.dorvemex.network.core.DreamNetworkCoreBukkit;

public class HologramManager implements Listener {

	private List<Hologram> hologramManager;
	private List<PersonalHologram> personalHologramManager;
	private List<FunctionHolo> functionHologramManager;
	private DreamNetworkCoreBukkit plugin;

	/**
	 * Holograms register through the plugin's manager in their constructors, so this must be built
	 * before any hologram is made.
	 */
	public HologramManager(DreamNetworkCoreBukkit plugin) {
		this.plugin = plugin;
		hologramManager = new ArrayList<>();
		personalHologramManager = new ArrayList<>();
		functionHologramManager = new ArrayList<>();
		Bukkit.getScheduler().scheduleSyncRepeatingTask(plugin, this::track, 20L, 20L);
		DreamNetworkCoreBukkit.getInstance().registerListener(this);
	}

	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		for (FunctionHolo holo : functionHologramManager) {
			holo.add(e.getPlayer());
		}
	}

	@EventHandler
	public void onLeave(PlayerQuitEvent e) {
		// Removes the leaving player's personal holograms, including those that function holograms
		// created, and the player from every shared hologram's viewers.
		personalHologramManager = personalHologramManager.stream().filter(p -> !p.getPlayer().equals(e.getPlayer()))
				.collect(Collectors.toList());
		functionHologramManager.forEach(functionHolo -> functionHolo.remove(e.getPlayer()));
		hologramManager.forEach(hologram -> hologram.getViews().remove(e.getPlayer()));
	}

	public List<FunctionHolo> getFunctionHologramManager() {
		return functionHologramManager;
	}

	public List<Hologram> getHologramManager() {
		return hologramManager;
	}

	public List<PersonalHologram> getPersonalHologramManager() {
		return personalHologramManager;
	}

	private void track() {
		for (PersonalHologram ph : personalHologramManager) {
			if (ph.isLoc()) {
				// view records whether spawn packets were sent, so each change of range sends
				// packets once rather than every second.
				if (!ph.getView()) {
					ph.show();
					ph.setView(true);
				}
			} else if (ph.getView()) {
				ph.destroy();
				ph.setView(false);
			}
		}
		functionHologramManager.forEach(FunctionHolo::update);
		for (Player player : Bukkit.getOnlinePlayers()) {
			for (Hologram hologram : hologramManager) {
				// The world check comes first because Location.distance throws for locations in
				// different worlds.
				if (hologram.getLocation().getWorld().equals(player.getLocation().getWorld())
						&& hologram.getLocation().distance(player.getLocation()) <= hologram.getDistance()) {
					if (!hologram.getViews().contains(player)) {
						hologram.show(player);
						hologram.getViews().add(player);
					}
				} else {
					if (hologram.getViews().contains(player)) {
						hologram.destroy(player);
						hologram.getViews().remove(player);
					}
				}
			}
		}
	}

}
