// Stand-in for org.bukkit.inventory.ItemStack of the Bukkit 1.12.2 API: type, amount, damage and meta.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class ItemStack implements Cloneable {

    private Material type;
    private int amount;
    private short durability;
    private ItemMeta meta;

    public ItemStack(Material type) {
        this(type, 1, (short) 0);
    }

    public ItemStack(Material type, int amount, short damage) {
        this.type = type;
        this.amount = amount;
        this.durability = damage;
    }

    public Material getType() {
        return type;
    }

    public short getDurability() {
        return durability;
    }

    public void setDurability(short durability) {
        this.durability = durability;
    }

    /**
     * A copy; changes reach the item only through setItemMeta.
     */
    public ItemMeta getItemMeta() {
        if (meta != null) return meta.clone();
        // Never null; Bukkit's gives null for AIR.
        return type == Material.SKULL_ITEM ? new SkullMeta() : new ItemMeta();
    }

    public boolean setItemMeta(ItemMeta meta) {
        this.meta = meta == null ? null : meta.clone();
        return true;
    }

    @Override
    public ItemStack clone() {
        ItemStack copy = new ItemStack(type, amount, durability);
        copy.setItemMeta(meta);
        return copy;
    }

    @Override
    public String toString() {
        // Unlike Bukkit's ItemStack{TYPE x amount} form: type:damage, the amount if not 1, then
        // the meta's text.
        return type + ":" + durability + (amount != 1 ? " x" + amount : "") + (meta != null ? meta.toString() : "");
    }
}
