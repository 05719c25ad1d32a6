// Stand-in for net.minecraft.server.v1_12_R1.PacketPlayOutEntityHeadRotation of the Minecraft 1.12.2 server: turns an entity's head.
package net.minecraft.server.v1_12_R1;

public class PacketPlayOutEntityHeadRotation implements Packet {

    private final String text;

    public PacketPlayOutEntityHeadRotation(Entity entity, byte yaw) {
        this.text = "EntityHeadRotation id=" + entity.getId() + " yaw=" + yaw;
    }

    @Override
    public String toString() {
        return text;
    }
}
