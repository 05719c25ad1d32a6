// Stand-in for net.minecraft.server.v1_12_R1.NetworkManager of the Minecraft 1.12.2 server: a player's connection, whose Netty channel carries the packets.
package net.minecraft.server.v1_12_R1;

import io.netty.channel.Channel;

public class NetworkManager {

    public Channel channel;

    public NetworkManager(Channel channel) {
        this.channel = channel;
    }
}
