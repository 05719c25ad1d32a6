// Stand-in for net.minecraft.server.v1_12_R1.EnumItemSlot of the Minecraft 1.12.2 server: the equipment slots.
package net.minecraft.server.v1_12_R1;

/**
 * Only HEAD is defined, unlike the server, which also has MAINHAND, OFFHAND, FEET, LEGS and CHEST.
 */
public enum EnumItemSlot {
    HEAD
}
