// Stand-in for net.minecraft.server.v1_12_R1.PacketPlayInUseEntity of the Minecraft 1.12.2 server: the client's click on an entity; the entity id is the private field a.
package net.minecraft.server.v1_12_R1;

public class PacketPlayInUseEntity implements Packet {

    private int a;

    public PacketPlayInUseEntity(int entityId) {
        this.a = entityId;
    }

    @Override
    public String toString() {
        return "UseEntity id=" + a;
    }
}
