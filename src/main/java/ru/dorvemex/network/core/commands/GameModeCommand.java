/*
 * Handles the gamemode command by reading a mode from the first argument and applying it either to
 * the sender or to a named online player. When the target is someone else, both sides get a
 * message. SpigotCommand limits player use to the dev group or higher and also lets the console
 * run it, but only with a target name.
 */
package ru.dorvemex.network.core.commands;

import java.util.Objects;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import ru.dorvemex.network.core.DreamNetworkCoreBukkit;
import ru.dorvemex.network.core.service.account.group.PlayerGroup;

public class GameModeCommand extends SpigotCommand {

  public GameModeCommand() {
    super("gamemode", DreamNetworkCoreBukkit.getInstance(), true, PlayerGroup.dev);
  }

  @Override
  protected boolean executeCommand(CommandSender sender, Command cmd, String label, String[] args) {
    if (args.length == 0) {
      sender.sendMessage("§c/" + label + " <survival|creative|adventure|spectator> [игрок]");
      return true;
    }
    GameMode mode = null;
    try {
      // getGameMode signals any unreadable mode with IllegalArgumentException, which is turned
      // into the usage line here.
      mode = getGameMode(args[0]);
    } catch (IllegalArgumentException e) {
      sender.sendMessage("§c/" + label + " <survival|creative|adventure|spectator> [игрок]");
      return true;
    }

    if (args.length == 1) {
      // With only a mode given there is no target besides the sender, so a console sender just
      // gets the usage line.
      if (!(sender instanceof Player)) {
        sender.sendMessage("§c/" + label + " <survival|creative|adventure|spectator> [игрок]");
        return true;
      }
      sender.sendMessage("§7[§c!§7]§f вы установили себе режим " + mode.name());
      ((Player) sender).setGameMode(mode);
      return true;
    }

    OfflinePlayer player = Bukkit.getOfflinePlayer(args[1]);
    // Offline or unknown names stop here, before the sender is cast to Player below.
    if (!player.isOnline()) {
      sender.sendMessage("§7[§c!§7]§c игрок не найден");
      return true;
    }

    sender.sendMessage("§7[§c!§7]§f" +
        (player.equals(sender) ? "вы установили себе режим " + mode.name() :
            "вы установили режим " + mode.name() + " игроку " + player.getName()));
    ((Player) player).setGameMode(mode);
    // The second notice is skipped when players target themselves by name.
    if (!player.equals(sender)) {
      ((Player) player).sendMessage("§fИгрок §5" + sender.getName() + "§f установил вам режим игры §5" + mode.name());
    }
    return true;
  }

  /**
   * Accepts the enum name in any case ("creative" becomes CREATIVE) or the numeric value ("1" also
   * becomes CREATIVE). requireNonNull turns an unknown number into an exception, and every failure
   * is rethrown as one IllegalArgumentException.
   */
  private GameMode getGameMode(String args) {
    try {
      return GameMode.valueOf(args.toUpperCase());
    } catch (IllegalArgumentException e) {
      try {
        return Objects.requireNonNull(GameMode.getByValue(Integer.parseInt(args)));
      } catch (Exception e1) {
        throw new IllegalArgumentException("Invalid argument");
      }
    }
  }
}
