/*
 * Builds a menu icon for a group of servers, with lore that joins configured text to live online
 * counts and status. The constructor resolves the online server names once. update() recomputes
 * the lore into lastProperty and flips the arrow, and onUpdate copies that lore onto the item. A
 * click sends the player to a server from the connect list.
 */
package ru.dorvemex.network.core.service.hub;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;

import ru.dorvemex.network.core.api.menu.ClickListener;
import ru.dorvemex.network.core.api.menu.UpdatableItemStack;
import ru.dorvemex.network.core.service.server.DreamServer;
import ru.dorvemex.network.core.service.server.IServerService;
import ru.dorvemex.network.core.service.server.ServerStatus;

public class ServerIcon extends UpdatableItemStack implements ClickListener {

    private List<DreamServer> onlines;
    private List<String> connect;
    private List<String> property;

    /**
     * Flipped on each update so the marker alternates between a space and ►, making it blink.
     */
    private boolean arrow = true;
    private List<String> lastProperty;

    public ServerIcon(String name, List<String> property, List<String> online, List<String> connect, Material material, short damage) {
        super(material);
        setDurability(damage);
        this.onlines = new ArrayList<>();
        IServerService serverService = IServerService.get();
        online.forEach(s -> {
            try {
                this.onlines.add(serverService.getServer(s));
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        this.connect = connect;
        setDisplayName(name);

        this.property = property;
        this.lastProperty = getProperty();
        setAnotherLore(lastProperty);
    }

    private List<String> getProperty() {
        // Copies the configured lines so the appends never touch the stored property list.
        List<String> property = new ArrayList<>(this.property);
        property.add(" ");
        int online = 0;
        int maxOnline = 0;
        // Starts at ADMIN and drops to the status of any enabled server whose group has lower
        // priority, so the least restricted status wins.
        ServerStatus status = ServerStatus.ADMIN;
        for(DreamServer s : this.onlines)
            try {
                if(s.enable()) {
                    if(status.getGroup().getGroupPriority() > s.getServerStatus().getGroup().getGroupPriority())
                        status = s.getServerStatus();
                    maxOnline += s.getMaxPlayers();
                    online += s.getOnline();
                }
            } catch (Exception e) { e.printStackTrace(); }

        // No enabled server, or only ones with zero max players, shows the unavailable line. For
        // example, enabled servers at 10/50 and 5/50 with status ALL show 15 of 100 and the
        // connect prompt.
        if(maxOnline == 0)
            property.add((this.arrow ? "§c " : "§c►") + " Сервер на данный момент недоступен");
        else if(status != ServerStatus.ALL) {
            property.add("§aИграет§e " + online + " из " + maxOnline + "§a игроков.");
            property.add(" ");
            property.add((this.arrow ? "§c " : "§c►") + " " + status.getDisplayName());
        } else {
            property.add("§aИграет§e " + online + " из " + maxOnline + "§a игроков.");
            property.add(" ");
            property.add((this.arrow ? "§a " : "§a►") + " Нажмите для подключения");
        }
        return property;
    }

    public void update() {
        this.arrow = !this.arrow;
        // Only computes the lore; it reaches the item when onUpdate runs.
        this.lastProperty = getProperty();
    }

    @Override
    public void onClick(InventoryClickEvent e) {
        // The least-populated server of the connect list takes the player.
        DreamServer server = IServerService.get().getPriorityServerLowest(connect, true, "");
        if (server != null)
            server.connect((Player) e.getWhoClicked());
    }

    @Override
    public UpdatableItemStack onUpdate() {
        setAnotherLore(this.lastProperty);
        return super.onUpdate();
    }
}
