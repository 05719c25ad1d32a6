/*
 * Registers /hub for the player group and, when a player runs it, asks the proxy through BungeeAPI
 * to move that player to the server named "hub"; any other sender only gets a message.
 */
package cv.bloody.ua.dreamnetwork.core.Commands;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import ru.dorvemex.network.core.DreamNetworkCoreBukkit;
import ru.dorvemex.network.core.api.bungee.BungeeAPI;
import ru.dorvemex.network.core.service.account.group.PlayerGroup;
import ru.dorvemex.network.core.service.commands.DreamCommand;

/**
 * /hub sends the player to the hub server through the proxy.
 */
public class HUB extends DreamCommand {
    public HUB() {
        super("hub", PlayerGroup.player, DreamNetworkCoreBukkit.getInstance());
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Only a connected player can be moved by the proxy, so the console stops here.
        if (!(sender instanceof Player)){
            sender.sendMessage("§cYou are not player");
            return true;
        }
        BungeeAPI.getInstance().connectPlayer((Player) sender, "hub");
        return true;
    }
}
