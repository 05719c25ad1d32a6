/*
 * Gates every player command through a static table that maps a command name to the group it
 * needs. onCommand takes the name from getCommand and cancels any name absent from the table. It
 * also cancels a name whose group outranks the player's profile group. enable and disable only
 * toggle the flag and the listener, and grants stay in the table through both.
 */
package ru.dorvemex.network.core.service.commands;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.event.EventHandler;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

import ru.dorvemex.network.core.service.Service;
import ru.dorvemex.network.core.service.account.IAccountService;
import ru.dorvemex.network.core.service.account.PlayerProfile;
import ru.dorvemex.network.core.service.account.group.PlayerGroup;

public class CommandService extends Service implements ICommandService {

    private boolean enable = false;
    /**
     * Static, so grants made through any instance are seen by every instance.
     */
    private static Map<String, PlayerGroup> groupMapAces = new HashMap<>();

    @Override
    public void enable() {
        this.enable = true;
        registerListener();
    }

    @Override
    public void disable() {
        this.enable = false;
        unregisterListener();
    }

    @Override
    public boolean isEnable() {
        return this.enable;
    }

    @Override
    public void addCommandAces(String command, PlayerGroup group) {
        groupMapAces.put(command, group);
    }

    @EventHandler(ignoreCancelled = true)
    public void onCommand(PlayerCommandPreprocessEvent event) {
        String command = getCommand(event.getMessage());
        // Matching is exact and case-sensitive; an unlisted name is reported unknown even if a
        // plugin would handle it.
        if (!groupMapAces.containsKey(command)) {
            event.setCancelled(true);

            event.getPlayer().sendMessage("§7Неизвестная команда, дружок.");
            return;
        }
        PlayerProfile profile = IAccountService.get().getProfile(event.getPlayer());
        PlayerGroup group = groupMapAces.get(command);

        // Equal priority passes; only a strictly lower player priority blocks the command.
        if (profile.getGroup().getGroupPriority() < group.getGroupPriority()) {
            event.setCancelled(true);

            event.getPlayer().sendMessage("§aДанная команда доступна от группы " + group.getDisplayName() + " и выше!");
        }
    }

    // Returns the command name without the leading slash and arguments
    private String getCommand(String message) {
        StringBuilder cmd = new StringBuilder();
        // Index 0, the slash, is skipped and copying stops at the first space: "/spawn home"
        // yields "spawn", and "/" yields an empty name.
        for(int i = 1; i < message.length() && message.charAt(i) != ' '; i++) {
            cmd.append(message.charAt(i));
        }

        System.out.println(cmd.toString());
        return cmd.toString();
    }
}
