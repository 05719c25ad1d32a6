/*
 * Base class for the plugin's commands. The constructor registers the instance as executor of the
 * named command. onCommand then checks the sender type and the player's group priority before
 * calling the subclass's executeCommand. A player passes when the group priority is equal to or
 * above the command's group.
 */
package ru.dorvemex.network.core.commands;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

import ru.dorvemex.network.core.service.account.IAccountService;
import ru.dorvemex.network.core.service.account.PlayerProfile;
import ru.dorvemex.network.core.service.account.group.PlayerGroup;

public abstract class SpigotCommand implements CommandExecutor {

  /**
   * Looked up once for all commands when the class loads, and null if that lookup throws.
   */
  private static IAccountService service;
  private PlayerGroup group;
  private boolean console;

  static {
    try {
      service = IAccountService.get();
    } catch (Exception e) {
      service = null;
    }
  }

  public SpigotCommand(String name, JavaPlugin plugin, boolean console) {
    // Defaulting to the player group lets any player with a profile run the command.
    this(name, plugin, console, PlayerGroup.player);
  }

  public SpigotCommand(String name, JavaPlugin plugin, boolean console, PlayerGroup group) {
    // The name must be declared in the plugin's plugin.yml, since getCommand returns null for
    // unknown names.
    plugin.getCommand(name).setExecutor(this);
    this.console = console;
    this.group = group;
  }

  @Override
  public boolean onCommand(CommandSender commandSender, Command command, String label, String[] args) {
    if (commandSender instanceof Player) {
      // Without an account service no group can be checked, so only commands that need no more
      // than player level still run.
      if (service == null) {
        if (group.getGroupPriority() > PlayerGroup.player.getGroupPriority()) {
          commandSender.sendMessage("§7[§c!§7]§4 что-то пошло не так, обратитесь к администрации, если увидели это сообщение");
          return true;
        }
        return executeCommand(commandSender, command, label, args);
      }
      PlayerProfile profile = service.getProfile(commandSender.getName());
      if (profile == null) {
        commandSender.sendMessage("§7[§c!§7]§4 что-то пошло не так, обратитесь к администрации, если увидели это сообщение");
        return true;
      }
      // Equal priority passes, so a dev player may run a dev command.
      if (profile.getGroup().getGroupPriority() < group.getGroupPriority()) {
        commandSender.sendMessage("§cДанная команда доступна от группы " + group.getPrefix() + "§c или выше");
        return true;
      }
      return executeCommand(commandSender, command, label, args);
    }
    // Non-player senders skip the group checks completely and depend only on the console flag.
    if (console) return executeCommand(commandSender, command, label, args);
    commandSender.sendMessage("§cДаная команда доступна только для игроков.");
    return true;
  }

  protected abstract boolean executeCommand(CommandSender sender, Command cmd, String label, String[] args);

}
