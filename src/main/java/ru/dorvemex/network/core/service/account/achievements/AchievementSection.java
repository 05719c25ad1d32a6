/*
 * Groups achievements into fixed sections. Each constant owns its own mutable list, which callers
 * fill and read through getAchievements.
 */
package ru.dorvemex.network.core.service.account.achievements;

import java.util.ArrayList;
import java.util.List;

public enum AchievementSection {

    GENERAL,
    SECRET,
    COLONY_WARS,
    MY_LITTLE_FARM,

    ;

    private final List<Achievement> achievements = new ArrayList<>();

    public List<Achievement> getAchievements() {
        return achievements;
    }
}
