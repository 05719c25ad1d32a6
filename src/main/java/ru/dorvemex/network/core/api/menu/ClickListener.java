/*
 * Callback that receives the click event for one menu slot.
 */
package ru.dorvemex.network.core.api.menu;

import org.bukkit.event.inventory.InventoryClickEvent;

public interface ClickListener {
    void onClick(InventoryClickEvent e);
}
