// Stand-in for net.minecraft.server.v1_12_R1.Packet of the Minecraft 1.12.2 server: a packet between server and client; toString gives its type and key fields.
package net.minecraft.server.v1_12_R1;

public interface Packet {
}
