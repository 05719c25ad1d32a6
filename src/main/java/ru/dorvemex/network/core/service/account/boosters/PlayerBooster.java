package ru.dorvemex.network.core.service.account.boosters;

/**
 * Holds a booster's end time and multiplier, both fixed at construction.
 */
public class PlayerBooster {

    private long endDate;

    private double multiplayer;

    public PlayerBooster(long endDate, double multiplayer) {
        this.endDate = endDate;
        this.multiplayer = multiplayer;
    }

    public double getMultiplayer() {
        return multiplayer;
    }

    public long getEndDate() {
        return endDate;
    }
}
