// Stand-in for org.bukkit.entity.Entity of the Bukkit 1.12.2 API.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;

public interface Entity extends CommandSender {

    /**
     * A copy: changing it does not move the entity.
     */
    Location getLocation();

    boolean teleport(Location location);
}
