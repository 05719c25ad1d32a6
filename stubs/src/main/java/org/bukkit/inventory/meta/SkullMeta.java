// Stand-in for org.bukkit.inventory.meta.SkullMeta of the Bukkit 1.12.2 API: a player head's owner.
package org.bukkit.inventory.meta;

public class SkullMeta extends ItemMeta {

    private String owner;

    public String getOwner() {
        return owner;
    }

    /**
     * Always true; Bukkit returns false past 16 characters.
     */
    public boolean setOwner(String owner) {
        this.owner = owner;
        return true;
    }

    @Override
    public SkullMeta clone() {
        return (SkullMeta) super.clone();
    }

    @Override
    public String toString() {
        return (owner != null ? " [head of " + owner + "]" : "") + super.toString();
    }
}
