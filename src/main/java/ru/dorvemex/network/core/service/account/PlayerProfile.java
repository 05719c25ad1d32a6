/*
 * Per-player progress contract covering group, level and xp, gold balance, achievements, collected
 * secret NPCs and the rank booster multiplier. CraftPlayerProfile is the implementation that
 * AccountService creates for each joining player.
 */
package ru.dorvemex.network.core.service.account;

import ru.dorvemex.network.core.service.account.achievements.Achievement;
import ru.dorvemex.network.core.service.account.group.PlayerGroup;
import ru.dorvemex.network.core.service.account.lobby.SecretNPC;

public interface PlayerProfile {

    PlayerGroup getGroup();
    void setGroup(PlayerGroup group);

    int getLevel();
    double getProgress();

    double getXP();
    void addXP(double amount, boolean message);

    double getGolds();
    void addGolds(int amount, boolean message);
    void withdrawGolds(int amount, boolean message);

    void activateAchievement(Achievement achievement);
    boolean achievementIsActivated(Achievement achievement);

    boolean secretNPCIsCollect(SecretNPC npc);
    void addSecretNPC(SecretNPC npc);

    int getSecretNPCLevel();
    int getAchievementLevel();

    double getGroupBooster();

}
