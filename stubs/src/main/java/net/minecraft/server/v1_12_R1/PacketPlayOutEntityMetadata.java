// Stand-in for net.minecraft.server.v1_12_R1.PacketPlayOutEntityMetadata of the Minecraft 1.12.2 server: an entity's metadata (custom name and flags).
package net.minecraft.server.v1_12_R1;

public class PacketPlayOutEntityMetadata implements Packet {

    private final String text;

    public PacketPlayOutEntityMetadata(int id, DataWatcher watcher, boolean all) {
        this.text = "EntityMetadata id=" + id + " " + watcher.getEntity();
    }

    @Override
    public String toString() {
        return text;
    }
}
