// Stand-in for org.bukkit.event.Listener of the Bukkit 1.12.2 API: a holder of @EventHandler methods.
package org.bukkit.event;

public interface Listener {
}
