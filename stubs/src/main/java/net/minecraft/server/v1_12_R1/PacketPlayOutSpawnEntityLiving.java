// Stand-in for net.minecraft.server.v1_12_R1.PacketPlayOutSpawnEntityLiving of the Minecraft 1.12.2 server: spawns a living entity.
package net.minecraft.server.v1_12_R1;

public class PacketPlayOutSpawnEntityLiving implements Packet {

    private final String text;

    public PacketPlayOutSpawnEntityLiving(Entity entity) {
        this.text = "SpawnEntityLiving id=" + entity.getId() + " " + entity;
    }

    @Override
    public String toString() {
        return text;
    }
}
