/*
 * Shows a hologram at one location whose lines are computed for each player by functions, keeping
 * one personal hologram per viewer. add evaluates the functions once for a new player, and update
 * evaluates them again for every kept viewer and pushes the new text.
 */
package ru.dorvemex.network.core.api.hologram;

import com.google.common.base.Function;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.Location;
import org.bukkit.entity.Player;

import ru.dorvemex.network.core.DreamNetworkCoreBukkit;

public class FunctionHolo {

	private List<Function<Player, String>> text;
	private List<PersonalHologram> holograms;
	private Location location;

	public FunctionHolo(Location location, List<Function<Player, String>> text) {
		this.location = location;
		this.text = text;
		holograms = new LinkedList<>();
		DreamNetworkCoreBukkit.getHologramManager().getFunctionHologramManager().add(this);
	}

	public void add(Player player) {
		List<String> text = new ArrayList<>();
		this.text.forEach(line -> text.add(line.apply(player)));
		holograms.add(new PersonalHologram(location, text, player));
	}

	public void remove(Player player) {
		// Swaps in a new list without that player's copy; the manager's own personal list is left
		// as it is.
		holograms = holograms.stream().filter(p -> !p.getPlayer().equals(player)).collect(Collectors.toList());
	}

	public void update() {
		holograms.forEach(holo -> {
			List<String> lines = new ArrayList<>();
			text.forEach(line -> lines.add(line.apply(holo.getPlayer())));
			holo.update(lines);
		});
	}

}
