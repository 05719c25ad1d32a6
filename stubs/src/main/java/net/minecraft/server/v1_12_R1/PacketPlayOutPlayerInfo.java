// Stand-in for net.minecraft.server.v1_12_R1.PacketPlayOutPlayerInfo of the Minecraft 1.12.2 server: adds players to or removes them from the client's player list.
package net.minecraft.server.v1_12_R1;

public class PacketPlayOutPlayerInfo implements Packet {

    public enum EnumPlayerInfoAction {
        ADD_PLAYER, REMOVE_PLAYER
    }

    private final String text;

    public PacketPlayOutPlayerInfo(EnumPlayerInfoAction action, EntityPlayer... players) {
        StringBuilder b = new StringBuilder("PlayerInfo ").append(action);
        for (EntityPlayer p : players) b.append(' ').append(p.getProfile().getName());
        this.text = b.toString();
    }

    @Override
    public String toString() {
        return text;
    }
}
