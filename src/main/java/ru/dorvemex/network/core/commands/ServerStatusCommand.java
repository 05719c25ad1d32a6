/*
 * The server_status command sets the server's status in ServerProperty from a ServerStatus
 * constant name. Only dev-group players and the console may run it. If the name is wrong, the
 * sender gets a list of valid names that is built once in the constructor.
 */
package ru.dorvemex.network.core.commands;

import java.util.EnumSet;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

import ru.dorvemex.network.core.DreamNetworkCoreBukkit;
import ru.dorvemex.network.core.service.account.group.PlayerGroup;
import ru.dorvemex.network.core.service.server.ServerProperty;
import ru.dorvemex.network.core.service.server.ServerStatus;

public class ServerStatusCommand extends SpigotCommand {

  String statuses;

  public ServerStatusCommand() {
    super("server_status", DreamNetworkCoreBukkit.getInstance(), true, PlayerGroup.dev);

    // Each constant name is followed by ", ", so the loop leaves one separator too many at the
    // end.
    StringBuilder builder = new StringBuilder();
    EnumSet.allOf(ServerStatus.class).forEach(serverStatus -> {
      builder.append(serverStatus.name()).append(", ");
    });
    // Two deletions remove the trailing comma and space, so for constants X and Y the text "X, Y,
    // " becomes "X, Y".
    builder.deleteCharAt(builder.length() - 1);
    builder.deleteCharAt(builder.length() - 1);
    statuses = builder.toString();
  }

  @Override
  protected boolean executeCommand(CommandSender sender, Command cmd, String label, String[] args) {
    if (args.length == 0) {
      sender.sendMessage("§c/server_status [name]");
      return true;
    }
    try {
      // valueOf needs the exact constant name, including case; a success sends no reply.
      ServerStatus status = ServerStatus.valueOf(args[0]);
      ServerProperty.getInstance().setStatus(status);
      return true;
    } catch (Exception e) {
      sender.sendMessage("§cНе верно указанный статус сервера, используйте:§e " + statuses);
      return true;
    }
  }
}
