// Stand-in for org.bukkit.entity.HumanEntity of the Bukkit 1.12.2 API.
package org.bukkit.entity;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

public interface HumanEntity extends LivingEntity, InventoryHolder {

    /**
     * Closes the inventory open before, if any, then shows this one.
     */
    void openInventory(Inventory inventory);
}
