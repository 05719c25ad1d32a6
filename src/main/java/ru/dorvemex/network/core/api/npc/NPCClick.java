/*
 * Callback given the clicked NPC and the player who clicked.
 */
package ru.dorvemex.network.core.api.npc;

import org.bukkit.entity.Player;

public interface NPCClick {
    void onNPCCLick(NPC npc, Player player);
}
