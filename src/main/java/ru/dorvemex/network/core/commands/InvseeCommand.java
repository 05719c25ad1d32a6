/*
 * Opens the live inventory of a player online on this server as the sender's view, after checking
 * that a name was given and that the player is online.
 */
package ru.dorvemex.network.core.commands;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import ru.dorvemex.network.core.DreamNetworkCoreBukkit;
import ru.dorvemex.network.core.service.account.group.PlayerGroup;

/**
 * Opens an online player's inventory to a staff member (builder and above, as HideState counts staff).
 */
public class InvseeCommand extends SpigotCommand {

  public InvseeCommand() {
    // builder is the lowest group that may use the command; CommandsTest shows a player refused
    // with the group message.
    super("invsee", DreamNetworkCoreBukkit.getInstance(), false, PlayerGroup.builder);
  }

  @Override
  protected boolean executeCommand(CommandSender sender, Command cmd, String label, String[] args) {
    if (args.length == 0) {
      sender.sendMessage("§c/" + label + " <игрок>");
      return true;
    }
    // getOfflinePlayer gives an object even for a name never seen, so isOnline is what tells that
    // the target is missing.
    OfflinePlayer player = Bukkit.getOfflinePlayer(args[0]);
    if (!player.isOnline()) {
      sender.sendMessage("§7[§c!§7]§c игрок не найден");
      return true;
    }
    ((Player) sender).openInventory(((Player) player).getInventory());
    return true;
  }
}
