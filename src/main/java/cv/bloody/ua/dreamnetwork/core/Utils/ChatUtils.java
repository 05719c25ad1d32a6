/*
 * Sends a message to the players of this server only, not across the proxy.
 */
package cv.bloody.ua.dreamnetwork.core.Utils;

import org.bukkit.Bukkit;

public class ChatUtils {

    /**
     * Sends the message to every player online on this server.
     */
    public static void broadcast(String message){
        Bukkit.getOnlinePlayers().forEach(o -> o.sendMessage(message));
    }
}
