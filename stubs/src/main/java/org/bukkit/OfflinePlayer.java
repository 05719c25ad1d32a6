// Stand-in for org.bukkit.OfflinePlayer of the Bukkit 1.12.2 API.
package org.bukkit;

public interface OfflinePlayer {

    boolean isOnline();

    String getName();
}
