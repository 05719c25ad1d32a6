// Stand-in for net.minecraft.server.v1_12_R1.PacketPlayOutNamedEntitySpawn of the Minecraft 1.12.2 server: spawns a player entity.
package net.minecraft.server.v1_12_R1;

public class PacketPlayOutNamedEntitySpawn implements Packet {

    private final String text;

    public PacketPlayOutNamedEntitySpawn(EntityPlayer player) {
        this.text = "NamedEntitySpawn id=" + player.getId() + " " + player;
    }

    @Override
    public String toString() {
        return text;
    }
}
