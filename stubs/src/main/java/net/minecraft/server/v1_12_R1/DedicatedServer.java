// Stand-in for net.minecraft.server.v1_12_R1.DedicatedServer of the Minecraft 1.12.2 server: the server behind CraftServer.console.
package net.minecraft.server.v1_12_R1;

public class DedicatedServer extends MinecraftServer {
}
