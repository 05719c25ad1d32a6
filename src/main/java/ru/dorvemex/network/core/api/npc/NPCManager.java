/*
 * Keeps every constructed NPC keyed by entity id and drives per-player visibility from two
 * repeating tasks started in the constructor. track runs every 20 ticks and shows or destroys each
 * NPC for each online player according to range. trackLook runs every tick and turns NPCs with
 * look on toward viewers within look range. The views set of each NPC is the shared state between
 * the two tasks and the quit handler.
 */
package ru.dorvemex.network.core.api.npc;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

import ru.dorvemex.network.core.DreamNetworkCoreBukkit;

public class NPCManager implements Listener {

    /**
     * NPC constructors add themselves here; nothing in this class removes entries.
     */
    private Map<Integer, NPC> npcManager;
    private DreamNetworkCoreBukkit plugin;

    public NPCManager(DreamNetworkCoreBukkit plugin) {
        this.plugin = plugin;
        this.npcManager = new HashMap<>();

        // Both tasks run on the main thread with no initial delay; the periods are in ticks.
        Bukkit.getScheduler().scheduleSyncRepeatingTask(plugin, this::track, 0L, 20L);
        Bukkit.getScheduler().scheduleSyncRepeatingTask(plugin, this::trackLook, 0L, 1L);
        plugin.registerListener(this);
    }

    @EventHandler
    public void onLeave(PlayerQuitEvent e) {
        // Drops the quitting player from every NPC's viewers without sending packets, so the sets
        // do not keep that player.
        this.npcManager.values().forEach(npc -> npc.getViews().remove(e.getPlayer()));
    }

    public Map<Integer, NPC> getNpcManager() {
        // Returns the live map that NPC constructors write into.
        return this.npcManager;
    }

    private void track() {
        // Location.distance throws when the two worlds differ, which is why the world check comes
        // first in the condition below.
        for (Player player : Bukkit.getOnlinePlayers()) {
            for (NPC npc : this.npcManager.values()) {
                // The show range is the NPC's own distance. Checking views means show and destroy each
                // run once per entry and exit, not every pass.
                if (npc.getLocation().getWorld().equals(player.getLocation().getWorld())
                        && npc.getLocation().distance(player.getLocation()) <= npc.getDistance()) {
                    if (!npc.getViews().contains(player)) {
                        npc.show(player);
                        npc.getViews().add(player);
                    }
                } else {
                    if (npc.getViews().contains(player)) {
                        npc.destroy(player);
                        npc.getViews().remove(player);
                    }
                }
            }
        }
    }

    private void trackLook() {
        for (NPC npc : this.npcManager.values()) {
            // Only players already shown the NPC are checked, so turning starts after a track
            // pass.
            for (Player player : npc.getViews()) {
                if (!npc.getLook())
                    continue;
                // With a look range of 4, a viewer 3 blocks away gets the head packets every tick
                // and one 5 blocks away gets none. As in track, the world check comes first so
                // distance does not throw.
                if (npc.getLocation().getWorld().equals(player.getLocation().getWorld())
                        && npc.getLocation().distance(player.getLocation()) <= npc.getLookLocation()) {
                    npc.lookNPC(player);
                }
            }
        }
    }

}
