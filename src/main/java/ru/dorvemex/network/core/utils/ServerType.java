/*
 * Lists server kinds, each carrying a color-coded display label, and maps a stored name back to
 * its constant.
 */
package ru.dorvemex.network.core.utils;

import java.util.function.Supplier;

import ru.dorvemex.network.core.service.ServiceManager;

public enum ServerType {
    UNKNOWN("§dТип сервера не определён"),
    LOBBY("§aЛобби"),
    MING_GAMES("§aМини-игры"),
    PRISON("§aТюрьма"),
    HUB("§aХаб"),
    GAME("§aРежимы с сохранением статистики"),
    TEST_SERVER("§dТестовый сервер!"),
    BUILD("§2Сервер строителей");

    private Supplier<ServiceManager> serviceManagerSupplier;
    private String display_name;

    ServerType(String display_name, Supplier<ServiceManager> serviceManagerSupplier) {
        this.display_name = display_name;
    }

    ServerType(String display_name) {
        this.display_name = display_name;
    }

    /**
     * Matches the exact, case-sensitive constant name; null or any unmatched name, such as
     * "lobby", yields UNKNOWN.
     */
    public static ServerType getServerType(String name) {
        for (ServerType type : values()) {
            if (type.name().equals(name))
                return type;
        }
        return UNKNOWN;
    }

    /**
     * Returns the label given at construction, including its § color code.
     */
    public String getDisplayName() {
        return display_name;
    }
}
