/*
 * Sets which other online players a given player can see, using four modes that range from showing
 * everyone to hiding everyone. Each mode carries a label and a slot number. update walks every
 * online player except the viewer and shows or hides each one by group.
 */
package ru.dorvemex.network.core.service.account.lobby;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

import ru.dorvemex.network.core.service.account.IAccountService;
import ru.dorvemex.network.core.service.account.group.PlayerGroup;

public enum HideState {

    ALL ("§9Показать всех", 10),

    DONATE ("§9Показать донатеров и персонал", 12),

    STAFF ("§9Показать персонал", 14),

    NONE ("§9Скрыть всех", 16),

    ;

    private String displayName;
    private int slot;

    HideState(String displayName, int slot) {
        this.displayName = displayName;
        this.slot = slot;
    }

    public int getSlot() {
        return slot;
    }

    public String getDisplayName() {
        return displayName;
    }

    /**
     * Only the viewer's visibility changes; others still see the viewer. A null state matches no
     * branch and leaves visibility unchanged.
     */
    public static void update(Player player, HideState state) {
        if (state == ALL) {
            for (Player p : Bukkit.getOnlinePlayers()) {
                // Skipping the viewer keeps them from hiding or showing themselves.
                if (!p.equals(player)) {
                    player.showPlayer(p);
                }
            }
        }

        if (state == NONE) {
            for (Player p : Bukkit.getOnlinePlayers()) {
                if (!p.equals(player)) {
                    player.hidePlayer(p);
                }
            }
        }

        if (state == DONATE) {
            IAccountService service = IAccountService.get();
            for (Player p : Bukkit.getOnlinePlayers()) {
                if (!p.equals(player)) {
                    // Only the lowest group, player, is hidden; any purchased or staff group stays
                    // visible.
                    if (service.getProfile(p).getGroup() == PlayerGroup.player) {
                        player.hidePlayer(p);
                    } else {
                        player.showPlayer(p);
                    }
                }
            }
        }

        if (state == STAFF) {
            IAccountService service = IAccountService.get();
            for (Player p : Bukkit.getOnlinePlayers()) {
                if (!p.equals(player)) {
                    // Builder has priority 12, so groups player through youtube+ (1 to 11) are
                    // hidden and builder and above are shown.
                    if (service.getProfile(p).getGroup().getGroupPriority() < PlayerGroup.builder.getGroupPriority()) {
                        player.hidePlayer(p);
                    } else {
                        player.showPlayer(p);
                    }
                }
            }
        }
    }

    public static void updateForAnother(Player player) {
        IAccountService.get().getProfile(player);
        for (Player p : Bukkit.getOnlinePlayers()) {
            if (!p.equals(player)) {

            }
        }
    }

}
