/*
 * Access levels for the server, each pairing the lowest PlayerGroup allowed in with a
 * §-colour-coded message naming that group for display.
 */
package ru.dorvemex.network.core.service.server;

import ru.dorvemex.network.core.service.account.group.PlayerGroup;

public enum ServerStatus {

    ALL (PlayerGroup.player, "§2Сервер доступен для всех"),
    /**
     * These messages are concatenated once at enum initialisation from each group's display name,
     * so a display name changed afterwards is not reflected here.
     */
    VIP_ZBT (PlayerGroup.vip, "§2Сервер доступен для игроков группы " + PlayerGroup.vip.getDisplayName() + "§2 или выше"),
    PREMIUM_ZBT (PlayerGroup.premium, "§aСервер доступен для игроков группы " + PlayerGroup.premium.getDisplayName() + "§a или выше"),
    DEVELOPER (PlayerGroup.dev, "§cСервер доступен для игроков группы " + PlayerGroup.dev.getDisplayName() + "§c или выше"),
    ADMIN (PlayerGroup.adm, "§4Сервер доступен для игроков группы " + PlayerGroup.adm.getDisplayName() + "§4 или выше");

    private final PlayerGroup group;
    private final String displayName;

    ServerStatus(PlayerGroup group, String displayName) {
        this.group = group;
        this.displayName = displayName;
    }

    public PlayerGroup getGroup() {
        return group;
    }

    public String getDisplayName() {
        return displayName;
    }
}
