// Stand-in for org.bukkit.GameMode of the Bukkit 1.12.2 API.
package org.bukkit;

public enum GameMode {
    SURVIVAL(0), CREATIVE(1), ADVENTURE(2), SPECTATOR(3);

    /**
     * No getValue here, unlike Bukkit.
     */
    private final int value;

    GameMode(int value) {
        this.value = value;
    }

    public static GameMode getByValue(int value) {
        for (GameMode mode : values()) {
            if (mode.value == value) return mode;
        }
        return null;
    }
}
