/*
 * Extends ItemStack, so the builder itself is the item. Each setter fetches the meta, changes it,
 * stores it back with setItemMeta and returns this, which lets the calls chain.
 */
package ru.dorvemex.network.core.utils;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

/**
 * An ItemStack whose setters return the builder, so an item is made in one expression.
 */
public class ItemBuilder extends ItemStack {

    public ItemBuilder(Material material) {
        super(material);
    }

    public ItemBuilder(Material material, short damage) {
        // The amount is always 1; damage picks the data variant, for example 3 for a player head.
        super(material, 1, damage);
    }

    public ItemBuilder setDisplayName(String name) {
        ItemMeta meta = getItemMeta();
        meta.setDisplayName(name);
        setItemMeta(meta);
        return this;
    }

    /**
     * For a player head (SKULL_ITEM with damage 3): the player whose skin it shows.
     */
    public ItemBuilder setOwner(String owner) {
        // The cast fails for an item whose meta is not SkullMeta, so this may be called only on
        // head items.
        SkullMeta meta = (SkullMeta) getItemMeta();
        meta.setOwner(owner);
        setItemMeta(meta);
        return this;
    }

    public ItemBuilder addLoreLine(String line) {
        ItemMeta meta = getItemMeta();
        // Existing lore is extended, so successive calls add lines in order; an item without lore
        // starts a new list.
        List<String> lore = meta.hasLore() ? meta.getLore() : new ArrayList<>();
        lore.add(line);
        meta.setLore(lore);
        setItemMeta(meta);
        return this;
    }

    public ItemBuilder setDamage(int damage) {
        // The int is cast to a short, so values above 32767 wrap.
        setDurability((short) damage);
        return this;
    }

    /**
     * Replaces the whole lore.
     */
    public ItemBuilder setAnotherLore(List<String> lore) {
        ItemMeta meta = getItemMeta();
        meta.setLore(lore);
        setItemMeta(meta);
        return this;
    }

    /**
     * The enchantment glint without the enchantment line; false leaves the item as it is.
     */
    public ItemBuilder setGlowing(boolean glowing) {
        if (!glowing)
            return this;
        ItemMeta meta = getItemMeta();
        // Unbreaking level 1 gives the glint and HIDE_ENCHANTS keeps it out of the tooltip; true
        // lets the enchantment be added whatever its level limits.
        meta.addEnchant(Enchantment.DURABILITY, 1, true);
        meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
        setItemMeta(meta);
        return this;
    }
}
