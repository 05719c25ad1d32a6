// Stand-in for org.bukkit.event.inventory.InventoryClickEvent of the Bukkit 1.12.2 API.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;

public class InventoryClickEvent extends Event implements Cancellable {

    private boolean cancel;
    private final HumanEntity who;
    private final Inventory top;
    private final Inventory clicked;
    private final int slot;

    /**
     * @param top     the open inventory
     * @param clicked the inventory the slot belongs to: the open one or the player's own
     * @param slot    the slot index within clicked
     */
    public InventoryClickEvent(HumanEntity who, Inventory top, Inventory clicked, int slot) {
        this.who = who;
        this.top = top;
        this.clicked = clicked;
        this.slot = slot;
    }

    public HumanEntity getWhoClicked() {
        return who;
    }

    public Inventory getInventory() {
        return top;
    }

    /**
     * Returns whatever was passed in; in Bukkit this is null when the click lands outside the
     * window.
     */
    public Inventory getClickedInventory() {
        return clicked;
    }

    public int getSlot() {
        return slot;
    }

    public boolean isCancelled() {
        return cancel;
    }

    public void setCancelled(boolean cancel) {
        this.cancel = cancel;
    }
}
