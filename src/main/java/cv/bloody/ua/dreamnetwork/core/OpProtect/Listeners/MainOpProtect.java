/*
 * Holds the protected-operator list, mapping name to address string, loaded from
 * op.protect.players. It answers whether a player's name and address match an entry. Constructing
 * it registers the Join listener, which reads this shared static map.
 */
package cv.bloody.ua.dreamnetwork.core.OpProtect.Listeners;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class MainOpProtect {

    /*
    *   Map <User name, ip>
    * */
    private static Map<String, String> protectedPlayers = new HashMap<>();

    public MainOpProtect(JavaPlugin instance)
    {
        Bukkit.getPluginManager().registerEvents(new Join(), instance);
        // Only the direct keys under the section are read. Each key is a player name and its value
        // the expected address.
        ConfigurationSection players = instance.getConfig().getConfigurationSection("op.protect.players");
        if (players != null)
            for (String name : players.getKeys(false))
                protectedPlayers.put(name, players.getString(name));
    }

    public static void showAllProtectedPlayers(Player player)
    {
        for(String players : protectedPlayers.keySet())
            player.sendMessage(players + ": " + protectedPlayers.get(players));
    }


    public static boolean isProtectedPlayer(final String name, final InetSocketAddress ip) {
        if (protectedPlayers.containsKey(name)) {
            final InetAddress address = ip.getAddress();
            return protectedPlayers.get(name).equals(address != null ? address.getHostAddress() : ip.getHostString());
        }
        return false;
    }
}
