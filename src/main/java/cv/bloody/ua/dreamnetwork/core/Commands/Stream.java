/*
 * Registers /stream for the youtube group and, when a player gives a link, builds one chat line
 * from the sender's group prefix, name and link. The line is sent as a plugin message over the
 * sender's own connection, and the proxy delivers it to everyone. The console and a missing link
 * get a message instead.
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

/**
 * /stream <link> tells every player on the proxy that the sender is streaming.
 */
public class Stream extends DreamCommand {
    public Stream() {
        super("stream", PlayerGroup.youtube, DreamNetworkCoreBukkit.getInstance());
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // A plugin message needs a player connection to travel on, so the console is refused.
        if (!(sender instanceof Player)){
            sender.sendMessage("§cYou are not player");
            return true;
        }
        // Only args[0] is announced, so any words after the link are dropped.
        if (args.length == 0){
            sender.sendMessage("§c/stream <ссылка>");
            return true;
        }
        // Sent the same way as /broadcast: the "Message" subcommand to "ALL" on the BungeeCord channel.
        ByteArrayDataOutput out = ByteStreams.newDataOutput();
        out.writeUTF("Message");
        out.writeUTF("ALL");
        out.writeUTF("§d§lSTREAM§8 [" + IAccountService.get().getProfile(sender.getName()).getGroup().getPrefix() + "§7 | " + sender.getName() + "§8]§7 »§f начал трансляцию: §b" + args[0]);
        ((Player)sender).sendPluginMessage(DreamNetworkCoreBukkit.getInstance(), "BungeeCord", out.toByteArray());
        return true;
    }
}
