// Stand-in for me.clip.placeholderapi.PlaceholderHook of PlaceholderAPI: answers the placeholders of one id.
package me.clip.placeholderapi;

import org.bukkit.entity.Player;

public abstract class PlaceholderHook {

    /**
     * @param params what follows "&lt;id&gt;_" in the placeholder
     * @return the text to put in its place, or null to leave it
     */
    public abstract String onPlaceholderRequest(Player player, String params);
}
