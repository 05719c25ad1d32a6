/*
 * Runs the hub. The constructor spawns every SecretNPC constant and registers the "hub" config,
 * and enable loads server entries and slot icons from that config. A once-per-second scheduler
 * task then refreshes each icon's lore. Sneaking right-clicks on a block open a ServerMenu over
 * the current slot map, and a HubListener registered alongside teleports joining players.
 */
package ru.dorvemex.network.core.service.hub;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

import ru.dorvemex.network.core.DreamNetworkCoreBukkit;
import ru.dorvemex.network.core.api.config.YmlConfig;
import ru.dorvemex.network.core.service.Service;
import ru.dorvemex.network.core.service.account.PlayerProfile;
import ru.dorvemex.network.core.service.account.lobby.SecretNPC;
import ru.dorvemex.network.core.service.server.IServerService;

public class HubService extends Service implements IHubService, Runnable {

    private boolean enable;
    private YmlConfig config;
    private Map<Integer, ServerIcon> serverMap;
    private List<String> servers;
    /**
     * -1 marks that no task is scheduled; disable checks it so it only cancels a real task id.
     */
    private Integer task = -1;
    private HubListener listener;

    public HubService() {
        this.enable = false;
        EnumSet.allOf(SecretNPC.class).forEach(SecretNPC::spawn);
        // Filled early so run() and onClick see an empty map, not null, before load() runs.
        this.serverMap = new HashMap<>();

        // Must precede new HubListener(), whose field initializer reads the spawn from this
        // config.
        DreamNetworkCoreBukkit.getConfigManager().add("hub");
        this.config = DreamNetworkCoreBukkit.getConfigManager().get("hub");
        this.listener = new HubListener();
    }

    private void load() {
        this.servers = new ArrayList<>();
        // Each key under servers is registered with the server service by its ip and port before
        // the icons are built, which resolve server names through that service.
        for(String s : this.config.get().getConfigurationSection("servers").getKeys(false)) {
            this.servers.add(s);
            IServerService.get().registerServer(s, this.config.get().getString("servers." + s + ".ip"), this.config.get().getInt("servers." + s + ".port"));
        }

        this.serverMap = new HashMap<>();
        for(String s : this.config.get().getConfigurationSection("main").getKeys(false)) {
            try {
                // Keys under main must be integer slot numbers; a bad key, unknown icon name or
                // failed lookup is printed and that entry skipped.
                this.serverMap.put(Integer.valueOf(s), new ServerIcon(
                        this.config.get().getString("main." + s + ".name"),
                        this.config.get().getStringList("main." + s + ".property"),
                        this.config.get().getStringList("main." + s + ".online"),
                        this.config.get().getStringList("main." + s + ".connect"),
                        Material.valueOf(this.config.get().getString("main." + s + ".icon").toUpperCase()),
                        (short)this.config.get().getInt("main." + s + ".damage")));
            } catch (Exception e) { e.printStackTrace(); }
        }
    }

    private void unload() {
    }

    @Override
    public void enable() {
        this.enable = true;
        registerListener();
        // Delay 0 and period 20 ticks, about once a second at the normal 20 ticks per second.
        this.task = Bukkit.getScheduler().scheduleSyncRepeatingTask(DreamNetworkCoreBukkit.getInstance(), this,0, 20);
        DreamNetworkCoreBukkit.getInstance().registerListener(this.listener);
        load();
    }

    @Override
    public void disable() {
        this.enable = false;
        unregisterListener();

        if(this.task != -1) {
            Bukkit.getScheduler().cancelTask(this.task);
            this.task = -1;
        }
        DreamNetworkCoreBukkit.getInstance().unregisterListener(this.listener);
        unload();
    }

    @EventHandler
    public void onClick(PlayerInteractEvent e) {
        // Only sneaking right-clicks on blocks open the menu, and a new ServerMenu is built each
        // time.
        if(e.getAction() == Action.RIGHT_CLICK_BLOCK && e.getPlayer().isSneaking())
            new ServerMenu(e.getPlayer(), this.serverMap).openMenu();
    }

    @Override
    public boolean isEnable() {
        return this.enable;
    }

    @Override
    public void join(PlayerProfile profile) {

    }

    @Override
    public void reload() {

    }

    @Override
    public void run() {
        this.serverMap.values().forEach(ServerIcon::update);
    }
}
