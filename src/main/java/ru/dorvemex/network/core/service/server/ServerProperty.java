/*
 * Holds this server's type and access status, read once from the plugin config when the single
 * shared instance is first requested. The instance registers itself as a Bukkit listener so that,
 * while the status is anything but ALL, server-list pings show the status's enum name as the MOTD.
 * Changing the status updates both the field and the loaded config.
 */
package ru.dorvemex.network.core.service.server;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.server.ServerListPingEvent;

import ru.dorvemex.network.core.DreamNetworkCoreBukkit;
import ru.dorvemex.network.core.utils.ServerType;

public class ServerProperty implements Listener {

    private ServerType type;
    private ServerStatus status;

    private static ServerProperty instance;

    private ServerProperty() {
        instance = this;

        type = ServerType.getServerType(
                DreamNetworkCoreBukkit.getInstance().getConfig().getString("server_settings.server_type")
        );

        try {
            status = ServerStatus.valueOf(
                    DreamNetworkCoreBukkit.getInstance().getConfig().getString("server_settings.status")
            );
        } catch (Exception e) {
            // A missing key makes valueOf throw on null, and an unknown name throws too; both
            // cases leave the server open to ALL.
            status = ServerStatus.ALL;
        }

        DreamNetworkCoreBukkit.getInstance().registerListener(this);
    }

    public static ServerProperty getInstance() {
        return instance == null ? new ServerProperty() : instance;
    }

    @EventHandler
    public void onPingServer(ServerListPingEvent event) {
        try {
            if (status != ServerStatus.ALL)
                event.setMotd(status.name());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setStatus(ServerStatus status) {
        this.status = status;
        DreamNetworkCoreBukkit.getInstance().getConfig().set("server_settings.status", status.name());
    }

    public ServerStatus getStatus() {
        return status;
    }

    public ServerType getType() {
        return type;
    }
}
