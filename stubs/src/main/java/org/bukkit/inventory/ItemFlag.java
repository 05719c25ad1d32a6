// Stand-in for org.bukkit.inventory.ItemFlag of the Bukkit 1.12.2 API.
package org.bukkit.inventory;

public enum ItemFlag {
    HIDE_ENCHANTS
}
