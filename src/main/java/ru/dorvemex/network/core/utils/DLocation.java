/*
 * Builds a Location from space-separated text holding a world name, three coordinates, yaw and
 * pitch, parsing each part on its own so one bad part does not stop the rest.
 */
package ru.dorvemex.network.core.utils;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;

public class DLocation extends Location {

    // Expects "world x y z yaw pitch"; missing or invalid parts fall back to null / 0
    public DLocation(String[] location) {
        super(stringToWorld(location), stringToDouble(location, 1),
                stringToDouble(location, 2), stringToDouble(location, 3),
                (float) stringToDouble(location, 4), (float) stringToDouble(location, 5));
    }

    public DLocation(String location) {
        // Splitting on a single space means doubled spaces leave empty tokens; those parse to 0,
        // and every later field is shifted one place.
        this(location.split(" "));
    }

    private static World stringToWorld(String[] location) {
        try {
            return Bukkit.getWorld(location[0]);
        } catch (Exception e) {
            return null;
        }
    }

    private static double stringToDouble(String[] location, int index) {
        try {
            return Double.parseDouble(location[index]);
        } catch (Exception e) {
            return 0;
        }
    }
}
