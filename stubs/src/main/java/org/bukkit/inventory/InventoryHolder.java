// Stand-in for org.bukkit.inventory.InventoryHolder of the Bukkit 1.12.2 API.
package org.bukkit.inventory;

public interface InventoryHolder {

    Inventory getInventory();
}
