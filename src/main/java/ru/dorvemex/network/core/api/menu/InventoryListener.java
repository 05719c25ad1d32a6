/*
 * Routes Bukkit inventory events to AnimatedMenu instances through a static map that holds at most
 * one menu per player. A click in any view whose top inventory belongs to a menu is cancelled, and
 * only clicks inside that top inventory reach the menu. Closing the menu or quitting removes the
 * entry.
 */
package ru.dorvemex.network.core.api.menu;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;

public class InventoryListener implements Listener {

    /**
     * Keyed by player, so a newer menu replaces the older one; getMenu scans all values.
     */
    public static Map<Player, AnimatedMenu> menus = new HashMap<>();

    public static void registerInventory(AnimatedMenu menu) {
        menus.put(menu.getPlayer(), menu);
    }

    @EventHandler
    public void onLeave(PlayerQuitEvent e) {
        if (menus.containsKey(e.getPlayer())){
            menus.remove(e.getPlayer());
        }
    }

    private static AnimatedMenu getMenu(Inventory i) {
        if (i == null)
            return null;
        for (AnimatedMenu menu : menus.values()) {
            if (menu.getInventory().equals(i))
                return menu;
        }
        return null;
    }

    @EventHandler
    public void onClick(InventoryClickEvent event) {
        AnimatedMenu menu = getMenu(event.getInventory());
        if (menu == null) {
            return;
        }
        // getInventory is the top inventory of the view, so clicks in the player's own inventory
        // below are cancelled as well.
        event.setCancelled(true);
        // getSlot is the index within the clicked inventory, which matches the menu's slot
        // numbers.
        if (event.getInventory().equals(event.getClickedInventory())) {
            menu.onClick(event.getSlot(), event);
        }

    }

    @EventHandler
    public void onClose(InventoryCloseEvent e) {
        AnimatedMenu menu = getMenu(e.getInventory());
        if (menu != null) {
            // The two-argument remove deletes the entry only while it still maps to this menu, so
            // a menu opened for the same player before this one closed is kept.
            menus.remove(menu.getPlayer(), menu);
            // Sends a notice only to the player with one fixed name.
            if(e.getPlayer().getName().equals("ExampleAdmin")){
                e.getPlayer().sendMessage("§cMenu удалено");
            }
        }
    }
}
