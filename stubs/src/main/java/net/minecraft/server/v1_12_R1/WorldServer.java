// Stand-in for net.minecraft.server.v1_12_R1.WorldServer of the Minecraft 1.12.2 server: the server side of a world.
package net.minecraft.server.v1_12_R1;

public class WorldServer {
}
