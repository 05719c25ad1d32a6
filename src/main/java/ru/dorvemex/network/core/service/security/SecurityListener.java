/*
 * Keeps a list of players who joined needing a check without having passed one. While they stay on
 * it, their chat, commands, clicks, drops, interactions, block changes and game mode changes are
 * cancelled. The join handler fills the list from the service; SecurityCommand removes an entry on
 * a correct password, and the quit handler removes it on leaving.
 */
package ru.dorvemex.network.core.service.security;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerGameModeChangeEvent;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class SecurityListener implements Listener {
    /**
     * Concrete service, consulted on join for whether a check is needed and already passed.
     */
    private SecurityService securityService;
    /**
     * Entries leave through remove, which runs on a correct password, and on quit.
     */
    private List<Player> players;

    public SecurityListener(SecurityService securityService){
        this.securityService = securityService;
        players = new ArrayList<>();
    }


    /**
     * Called by SecurityCommand after a correct password so the player is no longer blocked.
     */
    protected void remove(Player player){
        players.remove(player);
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent event){
        try {
            // A player is restricted only when needToCheck holds and the stored address does not
            // match the current one.
            if (securityService.needToCheck(event.getPlayer()) && !securityService.isChecked(event.getPlayer())) {
                players.add(event.getPlayer());
                event.getPlayer().sendMessage("§c/security {пароль}");
            }
        }catch (Exception e){
            e.printStackTrace();
            // Any failure in the lookup kicks the player instead of letting them stay
            // unrestricted.
            event.getPlayer().kickPlayer("§cОшибка подключения");
        }
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent event){
        // Removing on quit means the next join runs the check again.
        players.remove(event.getPlayer());
    }

    @EventHandler
    public void action(InventoryClickEvent e){
        if(players.contains(e.getWhoClicked())){
            e.setCancelled(true);
        }
    }

    @EventHandler
    public void action(PlayerChatEvent e){
        if(players.contains(e.getPlayer())){
            e.setCancelled(true);
        }
    }

    @EventHandler
    public void action(PlayerCommandPreprocessEvent e){
        if(players.contains(e.getPlayer())){
            // Only the first word is compared, case-insensitively, so /security with any arguments
            // passes through to SecurityCommand while every other command is cancelled.
            String[] message = e.getMessage().split(" ");
            if(message[0].equalsIgnoreCase("/security")){
                return;
            }
            e.setCancelled(true);
        }
    }

    @EventHandler
    public void action(PlayerDropItemEvent e){
        if(players.contains(e.getPlayer())){
            e.setCancelled(true);
        }
    }

    @EventHandler
    public void action(PlayerInteractEvent e){
        if(players.contains(e.getPlayer())){
            e.setCancelled(true);
        }
    }
    @EventHandler
    public void action(PlayerGameModeChangeEvent e){
        if(players.contains(e.getPlayer())){
            e.setCancelled(true);
        }
    }
    @EventHandler
    public void action(PlayerInteractAtEntityEvent e){
        if(players.contains(e.getPlayer())){
            e.setCancelled(true);
        }
    }
    @EventHandler
    public void action(BlockBreakEvent e){
        if(players.contains(e.getPlayer())){
            e.setCancelled(true);
        }
    }
    @EventHandler
    public void action(BlockPlaceEvent e){
        if(players.contains(e.getPlayer())){
            e.setCancelled(true);
        }
    }
}
