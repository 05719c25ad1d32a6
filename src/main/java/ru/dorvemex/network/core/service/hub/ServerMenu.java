/*
 * Builds a 45-slot (5×9) animated menu that places each icon at its map-key slot, with the icon
 * also serving as its click listener.
 */
package ru.dorvemex.network.core.service.hub;

import java.util.Map;

import org.bukkit.entity.Player;

import ru.dorvemex.network.core.api.menu.AnimatedMenu;

public class ServerMenu extends AnimatedMenu {

    public ServerMenu(Player player, Map<Integer, ServerIcon> serverMap) {
        super(player, 5 * 9, "Выбор сервера");
        for(Integer i : serverMap.keySet()) {
            ServerIcon server = serverMap.get(i);
            setItemStack(i, server, server);
        }
    }
}
