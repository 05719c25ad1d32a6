/*
 * Level reward carrying a gold amount, named by a gold-colored label plus the amount, e.g.
 * GoldReward(50) is named "§6Золото: 50".
 */
package ru.dorvemex.network.core.service.account.levels.rewards;

import org.bukkit.entity.Player;

public class GoldReward extends LevelReward {

    private int golds;

    public GoldReward(int golds) {
        super("§6Золото: "+golds);
        this.golds = golds;
    }

    @Override
    public void onReceiving(Player player) {

    }

}
