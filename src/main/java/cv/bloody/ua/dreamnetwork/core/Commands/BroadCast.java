/*
 * Handles the broadcast command (alias bc). After checking the permission node and that the sender
 * is a player, it builds a chat line from the sender's group prefix, name and arguments. It hands
 * that line to the proxy as a BungeeCord plugin message, so the proxy delivers it instead of this
 * server alone.
 */
package cv.bloody.ua.dreamnetwork.core.Commands;

import com.google.common.io.ByteArrayDataOutput;
import com.google.common.io.ByteStreams;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import ru.dorvemex.network.core.DreamNetworkCoreBukkit;
import ru.dorvemex.network.core.service.account.IAccountService;
import ru.dorvemex.network.core.service.account.group.PlayerGroup;
import ru.dorvemex.network.core.service.commands.DreamCommand;

public class BroadCast extends DreamCommand {
    public BroadCast() {
        super("broadcast", PlayerGroup.dev, DreamNetworkCoreBukkit.getInstance(), "bc");
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (!sender.hasPermission("dreamnetwork.broadcast")){
            sender.sendMessage("§5§lDream§8§l » §c§l у вас недостаточно прав");
            return true;
        } else {
            // Plugin messages travel over a player's connection, so console senders are refused
            // here.
            if (!(sender instanceof Player)){
                sender.sendMessage("§cYou are not player");
                return true;
            }
            ByteArrayDataOutput out = ByteStreams.newDataOutput();
            // The three strings follow the BungeeCord "Message" layout of subchannel, target and
            // text; the target ALL addresses every player on the proxy.
            out.writeUTF("Message");
            out.writeUTF("ALL");
            String message = "§c§lBROADCAST§8 [" + IAccountService.get().getProfile(sender.getName()).getGroup().getPrefix() + "§7 | " + sender.getName() + "§8]§7 »§f";
                // Each argument gets a leading space, so args [hi, all] produce the header
                // followed by " hi all"; with no arguments only the header is sent.
                for (String s : args){
                    message = message + " " + s;
                }
            out.writeUTF(message);
            ((Player)sender).sendPluginMessage(DreamNetworkCoreBukkit.getInstance(), "BungeeCord", out.toByteArray());
            return true;
        }
    }
}
