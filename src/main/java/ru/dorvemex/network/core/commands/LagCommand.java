/*
 * Implements the lag command, which sends a status report built from ServerProperty, the plugin
 * descriptor and LagMeter. Every sender gets the general lines. The memory and TPS lines go only
 * to the console and to players whose group priority is at least dev.
 */
package ru.dorvemex.network.core.commands;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import ru.dorvemex.network.core.DreamNetworkCoreBukkit;
import ru.dorvemex.network.core.service.account.IAccountService;
import ru.dorvemex.network.core.service.account.group.PlayerGroup;
import ru.dorvemex.network.core.service.server.ServerProperty;
import ru.dorvemex.network.core.utils.LagMeter;

public class LagCommand extends SpigotCommand {

  public LagCommand() {
    super("lag", DreamNetworkCoreBukkit.getInstance(), true);
    // LagMeter is loaded when the command object is built, before any report reads from it.
    LagMeter.load();
  }

  @Override
  protected boolean executeCommand(CommandSender sender, Command cmd, String label, String[] args) {
    sender.sendMessage("§6Информация о работе сервера:");
    sender.sendMessage("§eТип сервера:§a " + ServerProperty.getInstance().getType().getDisplayName());
    sender.sendMessage("§eСтатус сервера:§a " + ServerProperty.getInstance().getStatus().getDisplayName());
    sender.sendMessage("§eВерсия северного ядра:§a " + DreamNetworkCoreBukkit.getInstance().getDescription().getVersion());
    sender.sendMessage("§eВремя работы сервера:§a " + LagMeter.getUptimeString());
    sender.sendMessage("§eЧанков загружено:§a " + LagMeter.getChunks());
    sender.sendMessage("§eСущностей и живых сущностей:§a " + LagMeter.getEntities());
    sender.sendMessage("§eИгроков онлайн:§a " + Bukkit.getOnlinePlayers().size() + "§7/§a" + Bukkit.getMaxPlayers());
    // The load figure is sent as a percentage that LagMeter derives from the original TPS.
    sender.sendMessage("§eБыстродействие сервера:§a " + LagMeter.getServerLoadDependingOnOriginalTps() + "%");
    // Non-player senders skip this check and always get the extended lines.
    if (sender instanceof Player) {
      try {
        // A player whose group priority is below dev gets the report only up to this point.
        if (IAccountService.get().getProfile(sender.getName()).getGroup().getGroupPriority()
            < PlayerGroup.dev.getGroupPriority()) return true;
      } catch (Exception ignored) {
      }
    }
    sender.sendMessage("§cОперативная память:§a " + LagMeter.getRAM());
    sender.sendMessage("§cТПС оригинальный:§a " + LagMeter.getOriginalTps());
    sender.sendMessage("§cТПС росчитаный:§a " + LagMeter.getCalculatedTps());
    return true;
  }
}
