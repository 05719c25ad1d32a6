/*
 * Immutable value pairing a booster's end timestamp with its multiplier; both are fixed at
 * construction and exposed only through getters.
 */
package ru.dorvemex.network.core.service.account.boosters;

public class PlayerBooster {

    private long endDate;

    private double multiplier;

    public PlayerBooster(long endDate, double multiplier) {
        this.endDate = endDate;
        this.multiplier = multiplier;
    }

    public double getMultiplier() {
        return multiplier;
    }

    public long getEndDate() {
        return endDate;
    }
}
