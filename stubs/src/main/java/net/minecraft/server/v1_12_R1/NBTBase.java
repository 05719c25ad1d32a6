// Stand-in for net.minecraft.server.v1_12_R1.NBTBase of the Minecraft 1.12.2 server: a tag of item data.
package net.minecraft.server.v1_12_R1;

public abstract class NBTBase {
}
