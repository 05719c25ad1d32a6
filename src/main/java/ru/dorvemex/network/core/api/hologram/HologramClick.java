/*
 * Handler that a Hologram's onClick calls with itself and the player.
 */
package ru.dorvemex.network.core.api.hologram;

import org.bukkit.entity.Player;

public interface HologramClick {
	void onHologramCLick(Hologram hologram, Player player);
}
