// Stand-in for net.minecraft.server.v1_12_R1.PlayerConnection of the Minecraft 1.12.2 server: sends packets to one player; the stand-in prints each as the client would get it.
package net.minecraft.server.v1_12_R1;

import java.util.HashMap;
import java.util.Map;

public class PlayerConnection {

    public final NetworkManager networkManager;
    public final EntityPlayer player;
    private final Map<String, String> lastState = new HashMap<>();

    public PlayerConnection(NetworkManager networkManager, EntityPlayer player) {
        this.networkManager = networkManager;
        this.player = player;
    }

    /**
     * A metadata, head rotation or look packet that repeats the last one for the same entity is not printed.
     */
    public void sendPacket(Packet packet) {
        // Prints the packet instead of writing it to the channel, and skips repeated state
        // packets, which the server would send.
        String text = packet.toString();
        if (packet instanceof PacketPlayOutEntityMetadata || packet instanceof PacketPlayOutEntityHeadRotation
                || packet instanceof PacketPlayOutEntity.PacketPlayOutEntityLook) {
            String[] key = text.split(" ", 3);
            if (text.equals(lastState.put(key[0] + key[1], text))) return;
        }
        System.out.println("[" + player.getProfile().getName() + "] packet " + text);
    }
}
