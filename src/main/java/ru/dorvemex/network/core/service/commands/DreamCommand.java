package ru.dorvemex.network.core.service.commands;

import org.bukkit.command.CommandExecutor;
import org.bukkit.plugin.java.JavaPlugin;

import ru.dorvemex.network.core.service.account.group.PlayerGroup;

/**
 * Base for executors that attach themselves to a named plugin command when constructed, and grant
 * it, under its name and its aliases, to group in the command service's shared table.
 */
public abstract class DreamCommand implements CommandExecutor{

    public DreamCommand(String command, PlayerGroup group, JavaPlugin plugin, String... aliases) {
        // Bukkit returns null here for a command the plugin does not declare.
        plugin.getCommand(command).setExecutor(this);
        // The table is static, so the grant holds whenever the command service is registered.
        CommandService commandService = new CommandService();
        commandService.addCommandAces(command, group);
        for (String alias : aliases)
            commandService.addCommandAces(alias, group);
    }
}
