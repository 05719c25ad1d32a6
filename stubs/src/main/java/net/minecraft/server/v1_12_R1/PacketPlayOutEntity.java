// Stand-in for net.minecraft.server.v1_12_R1.PacketPlayOutEntity of the Minecraft 1.12.2 server: entity movement packets.
package net.minecraft.server.v1_12_R1;

public class PacketPlayOutEntity implements Packet {

    private final String text;

    protected PacketPlayOutEntity(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }

    public static class PacketPlayOutEntityLook extends PacketPlayOutEntity {
        public PacketPlayOutEntityLook(int id, byte yaw, byte pitch, boolean onGround) {
            // Here and in RelEntityMove, onGround is ignored; the server's packets send it.
            super("EntityLook id=" + id + " yaw=" + yaw + " pitch=" + pitch);
        }
    }

    public static class PacketPlayOutRelEntityMove extends PacketPlayOutEntity {
        /**
         * Deltas in 1/4096 of a block.
         */
        public PacketPlayOutRelEntityMove(int id, long dx, long dy, long dz, boolean onGround) {
            super("RelEntityMove id=" + id + " by " + dx / 4096d + " " + dy / 4096d + " " + dz / 4096d);
        }
    }
}
