/*
 * Grants chat and interaction achievements. Every chat message unlocks one, a fixed phrase unlocks
 * another, and right-clicking a player whose group ranks at admin level or higher unlocks a third.
 */
package ru.dorvemex.network.core.service.account.achievements;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;

import ru.dorvemex.network.core.service.account.IAccountService;
import ru.dorvemex.network.core.service.account.PlayerProfile;
import ru.dorvemex.network.core.service.account.group.PlayerGroup;

public class GlobalListener implements Listener {

    @EventHandler(priority = EventPriority.HIGHEST)
    public void onChat(PlayerChatEvent e) {
        PlayerProfile profile = IAccountService.get().getProfile(e.getPlayer());
        profile.activateAchievement(Achievement.SAY);

        // Lowercasing first makes the phrase check ignore the sender's capitalisation.
        String message = e.getMessage().toLowerCase();

        if (message.contains("я люблю дрим")) {
            profile.activateAchievement(Achievement.I_LOVE_DREAM_NETWORK);
        }
    }

    @EventHandler
    public void onPlayerInteract(PlayerInteractAtEntityEvent e) {
        if (e.getRightClicked() instanceof Player) {
            IAccountService service = IAccountService.get();
            PlayerProfile profile = service.getProfile((Player) e.getRightClicked());
            // Priority 19 or above passes, so only adm and administrator targets count; clicking a
            // moder (15) grants nothing.
            if (profile.getGroup().getGroupPriority() >= PlayerGroup.adm.getGroupPriority()) {
                // The achievement goes to the player who clicked, not to the clicked staff member.
                PlayerProfile p = service.getProfile(e.getPlayer());
                p.activateAchievement(Achievement.I_SEE_HIM);
            }
        }
    }

}
