// Stand-in for CraftBukkit's CraftItemStack (v1_12_R1): converts between Bukkit and server items.
package org.bukkit.craftbukkit.v1_12_R1.inventory;

import org.bukkit.inventory.ItemStack;

public final class CraftItemStack {

    private CraftItemStack() {
    }

    public static net.minecraft.server.v1_12_R1.ItemStack asNMSCopy(ItemStack original) {
        // Null throws here; CraftBukkit gives the empty stack instead.
        return new net.minecraft.server.v1_12_R1.ItemStack(original.clone());
    }

    public static ItemStack asBukkitCopy(net.minecraft.server.v1_12_R1.ItemStack original) {
        return original.getBukkitItem().clone();
    }
}
