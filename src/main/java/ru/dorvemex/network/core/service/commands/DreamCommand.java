package ru.dorvemex.network.core.service.commands;

import org.bukkit.command.CommandExecutor;
import org.bukkit.plugin.java.JavaPlugin;

import ru.dorvemex.network.core.service.account.group.PlayerGroup;

/**
 * Base for executors that attach themselves to a named plugin command when constructed.
 */
public abstract class DreamCommand implements CommandExecutor{

    public DreamCommand(String command, PlayerGroup group, JavaPlugin plugin, String... allies) {
        // Bukkit returns null here for a command the plugin does not declare.
        plugin.getCommand(command).setExecutor(this);
    }
}
