// Stand-in for net.minecraft.server.v1_12_R1.ItemStack of the Minecraft 1.12.2 server: the server's item, with its tag.
package net.minecraft.server.v1_12_R1;

public class ItemStack {

    private final org.bukkit.inventory.ItemStack item;
    private NBTTagCompound tag;

    public ItemStack(org.bukkit.inventory.ItemStack item) {
        this.item = item;
    }

    public org.bukkit.inventory.ItemStack getBukkitItem() {
        return item;
    }

    public boolean hasTag() {
        return tag != null;
    }

    public NBTTagCompound getTag() {
        return tag;
    }

    public void setTag(NBTTagCompound tag) {
        this.tag = tag;
    }

    @Override
    public String toString() {
        // The server's own toString gives count, item name and damage instead.
        return item + (tag != null ? " " + tag : "");
    }
}
