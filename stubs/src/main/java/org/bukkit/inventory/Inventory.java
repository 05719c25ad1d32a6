// Stand-in for org.bukkit.inventory.Inventory of the Bukkit 1.12.2 API: titled slots holding copies of items.
package org.bukkit.inventory;

public class Inventory {

    private final ItemStack[] contents;
    private final String title;

    /**
     * In Bukkit an interface, made through Bukkit.createInventory instead.
     */
    public Inventory(int size, String title) {
        this.contents = new ItemStack[size];
        this.title = title;
    }

    public int getSize() {
        return contents.length;
    }

    public String getTitle() {
        return title;
    }

    public ItemStack getItem(int index) {
        return contents[index];
    }

    public void setItem(int index, ItemStack item) {
        contents[index] = item == null ? null : item.clone();
    }
}
