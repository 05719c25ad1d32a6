/*
 * Describes one server of the network by name and address. update refreshes the MOTD, player
 * counts and up flag through a blocking ping over a new socket, and the getters return those
 * cached values. getServerStatus maps the MOTD to a ServerStatus, and connect has the proxy move a
 * player there by name.
 */
package ru.dorvemex.network.core.service.server;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

import org.bukkit.entity.Player;

import ru.dorvemex.network.core.api.bungee.BungeeAPI;

/**
 * A server of the network, known by the legacy server-list ping: the request FE 01 is answered with FF, the
 * length in chars, then "§1\0protocol\0version\0motd\0online\0max" in UTF-16BE.
 */
public class CraftDreamServer implements DreamServer {

    /**
     * Milliseconds, used both for the connect and for each blocking read.
     */
    private static final int TIMEOUT = 1000;

    private String name;
    private String ip;
    private int port;

    private String motd = "";
    private int online;
    private int maxPlayers;
    private boolean enable;

    public CraftDreamServer(String name, String ip, int port) {
        this.name = name;
        this.ip = ip;
        this.port = port;
    }

    /**
     * Pings the server once. One that does not answer is marked down, and keeps its last figures.
     */
    public void update() {
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(ip, port), TIMEOUT);
            socket.setSoTimeout(TIMEOUT);
            OutputStream out = socket.getOutputStream();
            out.write(new byte[]{(byte) 0xFE, 0x01});
            out.flush();
            DataInputStream in = new DataInputStream(socket.getInputStream());
            // Any first byte other than FF means something other than a legacy ping reply
            // answered.
            if (in.readUnsignedByte() != 0xFF) throw new IOException("not a ping reply");
            // The length counts UTF-16 chars, not bytes; readChar takes two big-endian bytes for
            // each one.
            char[] chars = new char[in.readUnsignedShort()];
            for (int i = 0; i < chars.length; i++) chars[i] = in.readChar();
            // Split on NUL, a reply gives [§1, p, v, A Minecraft Server, 5, 20], so fields 3 to 5
            // are the MOTD A Minecraft Server, 5 players online and a maximum of 20.
            String[] fields = new String(chars).split("\0");
            this.motd = fields[3];
            this.online = Integer.parseInt(fields[4]);
            this.maxPlayers = Integer.parseInt(fields[5]);
            this.enable = true;
        } catch (IOException | RuntimeException e) {
            this.enable = false;
        }
    }

    @Override
    public String getMOTD() {
        return motd;
    }

    @Override
    public int getMaxPlayers() {
        return maxPlayers;
    }

    @Override
    public int getOnline() {
        return online;
    }

    @Override
    public boolean enable() {
        return enable;
    }

    /**
     * The status whose name the MOTD is (ServerProperty sets it so), else ALL.
     */
    @Override
    public ServerStatus getServerStatus() {
        try {
            return ServerStatus.valueOf(motd);
        } catch (IllegalArgumentException e) {
            return ServerStatus.ALL;
        }
    }

    @Override
    public void connect(Player player) {
        BungeeAPI.getInstance().connectPlayer(player, name);
    }

    @Override
    public String getName() {
        return name;
    }
}
