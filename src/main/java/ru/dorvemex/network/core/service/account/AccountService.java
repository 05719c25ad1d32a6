/*
 * Keeps an in-memory profile for each online player, keyed by name. A profile is created and
 * loaded through the connector when the player joins, then saved and dropped when they quit.
 * Enabling registers these join and quit handlers plus the achievement listener; disabling saves
 * every cached profile before unregistering.
 */
package ru.dorvemex.network.core.service.account;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

import ru.dorvemex.network.core.DreamNetworkCoreBukkit;
import ru.dorvemex.network.core.service.Service;
import ru.dorvemex.network.core.service.account.achievements.GlobalListener;

public class AccountService extends Service implements IAccountService {

    private Map<String, PlayerProfile> profileMap;
    private boolean enable;

    public AccountService(){
        profileMap = new HashMap<>();
        enable = false;
    }

    @Override
    public void saveAll(){
        // The cast assumes every cached profile is a CraftPlayerProfile, which holds because
        // onJoin is the only place that fills the map.
        profileMap.values().forEach(p->DreamNetworkCoreBukkit.getConnector().save((CraftPlayerProfile)p));
    }

    @Override
    public PlayerProfile getProfile(String player){
        return profileMap.get(player);
    }

    @Override
    public PlayerProfile getProfile(Player player){
        return profileMap.get(player.getName());
    }

    /**
     * MONITOR priority makes Bukkit run this handler after the join handlers of every lower
     * priority.
     */
    @EventHandler(priority = EventPriority.MONITOR)
    public void onJoin(PlayerJoinEvent e){
        CraftPlayerProfile playerProfile = new CraftPlayerProfile(e.getPlayer());

        DreamNetworkCoreBukkit.getConnector().load(playerProfile);

        // The profile is stored only after load returns, so getProfile gives null for a joining
        // player until then.
        profileMap.put(e.getPlayer().getName(), playerProfile);
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent e){
        CraftPlayerProfile p = (CraftPlayerProfile) getProfile(e.getPlayer());
        DreamNetworkCoreBukkit.getConnector().save(p);
        profileMap.remove(e.getPlayer().getName());
    }

    @Override
    public void enable() {
        enable = true;

        registerListener();
        DreamNetworkCoreBukkit.getInstance().registerListener(new GlobalListener());
    }

    @Override
    public void disable() {
        enable = false;
        saveAll();

        unregisterListener();
        DreamNetworkCoreBukkit.getInstance().unregisterListener(new GlobalListener());
    }

    @Override
    public boolean isEnable() {
        return enable;
    }
}
