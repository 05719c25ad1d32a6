/*
 * Holds one player's menu: a Bukkit inventory, a click callback for each slot, and a map of slots
 * whose items can refresh themselves. Creating a menu registers it with InventoryListener. That
 * listener cancels clicks on the menu, passes clicks inside its own inventory to onClick, and
 * drops the menu when it is closed. Animated slots refresh only when a caller runs update.
 */
package ru.dorvemex.network.core.api.menu;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class AnimatedMenu {

    private Inventory inventory;
    private Map<Integer, ClickListener> clickListenerMap;
    private Map<Integer, UpdatableItemStack> itemStackMap;
    private Player player;

    public AnimatedMenu(Player player, int size, String title) {
        this.clickListenerMap = new HashMap<>();
        this.itemStackMap = new HashMap<>();
        this.inventory = Bukkit.createInventory(player, size, title);
        this.player = player;
        // Registering here replaces any earlier menu of the same player, even before openMenu
        // runs.
        InventoryListener.registerInventory(this);
    }

    public Player getPlayer() {
        return player;
    }

    public Inventory getInventory() {
        return inventory;
    }

    public void openMenu() {
        player.openInventory(this.inventory);
    }

    public void setItemStack(int slot, ItemStack i, ClickListener clickListener) {
        // Valid slots run from 0 to size - 1: with 27 slots, 26 passes and 27 throws.
        if (slot < 0 || !(inventory.getSize() > slot))
            throw new IllegalArgumentException("invalid slot");
        inventory.setItem(slot, i);
        // Only updatable items are kept for update. Writing a plain item clears the slot's entry,
        // so update will not put the old item back.
        if (i instanceof UpdatableItemStack) {
            itemStackMap.put(slot, (UpdatableItemStack) i);
        } else {
            itemStackMap.remove(slot);
        }
        // A null listener is stored too, and clicks on that slot then do nothing.
        clickListenerMap.put(slot, clickListener);
    }

    /**
     * Fills the first slot that is null or air. When every slot is taken, the item is not placed
     * and nothing reports it.
     */
    public void add(ItemStack item, ClickListener clickListener) {
        int size = inventory.getSize();
        for (int i = 0; i < size; i++) {
            ItemStack itemStack = inventory.getItem(i);
            if (itemStack == null || itemStack.getType() == Material.AIR) {
                setItemStack(i, item, clickListener);
                return;
            }
        }
    }

    public void onClick(int slot, InventoryClickEvent e) {
        if (!clickListenerMap.containsKey(slot))
            return;
        ClickListener clickListener = clickListenerMap.get(slot);
        if (clickListener != null)
            clickListener.onClick(e);
    }

    public void update() {
        for (Integer i : itemStackMap.keySet()) {
            try {
                // The map keeps the original object, so each pass calls onUpdate on the same item
                // again.
                inventory.setItem(i, itemStackMap.get(i).onUpdate());
            } catch (Exception e) {
                // A failure in one slot is printed, and the loop goes on to the other slots.
                e.printStackTrace();
            }
        }
    }
}
