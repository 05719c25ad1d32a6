// Stand-in for net.minecraft.server.v1_12_R1.PacketPlayOutEntityDestroy of the Minecraft 1.12.2 server: removes entities from the client.
package net.minecraft.server.v1_12_R1;

public class PacketPlayOutEntityDestroy implements Packet {

    private final String text;

    public PacketPlayOutEntityDestroy(int... ids) {
        this.text = "EntityDestroy ids=" + java.util.Arrays.toString(ids);
    }

    @Override
    public String toString() {
        return text;
    }
}
