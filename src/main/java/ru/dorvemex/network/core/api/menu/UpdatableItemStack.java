/*
 * An item whose onUpdate result is written into its menu slot on each update; by default it
 * returns itself.
 */
package ru.dorvemex.network.core.api.menu;

import org.bukkit.Material;

import ru.dorvemex.network.core.utils.ItemBuilder;

public class UpdatableItemStack extends ItemBuilder {

    public UpdatableItemStack(Material material) {
        super(material);
    }

    public UpdatableItemStack onUpdate() {
        return this;
    }

}
