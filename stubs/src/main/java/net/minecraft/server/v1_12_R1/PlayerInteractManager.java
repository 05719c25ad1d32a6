// Stand-in for net.minecraft.server.v1_12_R1.PlayerInteractManager of the Minecraft 1.12.2 server: how a player entity acts on its world.
package net.minecraft.server.v1_12_R1;

public class PlayerInteractManager {

    public PlayerInteractManager(WorldServer world) {
    }
}
