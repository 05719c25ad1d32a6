/*
 * Base for level rewards: subclasses pass a display name to the constructor and implement
 * onReceiving to apply the reward to a player.
 */
package ru.dorvemex.network.core.service.account.levels.rewards;

import org.bukkit.entity.Player;

public abstract class LevelReward {

    private final String name;

    public LevelReward(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "LevelingReward(name=" + this.getName() + ")";
    }

    public String getName() {
        return this.name;
    }

    public abstract void onReceiving(Player player);
}
