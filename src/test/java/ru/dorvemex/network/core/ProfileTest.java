/*
 * Exercises player profiles on a shared StandIn: a join creates or loads a CORE_PLAYERS row, a
 * quit writes it back, and gold, xp, chat and clicks activate achievements whose rewards feed back
 * into gold and xp. Profiles are read through IAccountService, while saved gold is read straight
 * from the database, so a test can tell the value in memory from the stored one.
 */
package ru.dorvemex.network.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import ru.dorvemex.network.core.service.account.IAccountService;
import ru.dorvemex.network.core.service.account.PlayerProfile;
import ru.dorvemex.network.core.service.account.achievements.Achievement;
import ru.dorvemex.network.core.service.account.group.PlayerGroup;

/**
 * Profiles (job 2) and the achievements that chat and clicks grant (job 5).
 */
public class ProfileTest {

    private static StandIn s;

    @BeforeClass
    public static void start() throws Exception {
        s = StandIn.start();
    }

    private static PlayerProfile profile(String name) {
        return IAccountService.get().getProfile(name);
    }

    /**
     * Reads the saved column rather than the profile, so it shows only what a save has written.
     */
    private static double gold(String name) throws Exception {
        return Double.parseDouble(StandIn.query("SELECT gold FROM CORE_PLAYERS WHERE player_name='" + name + "'"));
    }

    @Test
    public void joinCreatesTheRowWelcomesOnceTakesTheGroupAndQuitSaves() throws Exception {
        // The group is set before the join, so the profile already has vip+ when it loads.
        s.run("lp user Vip parent set vip+");
        String first = s.run("join Vip");
        assertTrue(first.contains("§e§lДобро пожаловать"));
        assertTrue(first.contains("§e§lИнтеллигент"));
        assertEquals(PlayerGroup.vip_plus, profile("Vip").getGroup());
        // WELCOME 50, VIP 25, VIP_PLUS 25
        assertEquals(100, gold("Vip"), 0);

        profile("Vip").addGolds(5, false);
        s.run("quit Vip");
        // 100 plus the 5 added in memory; the row holds 105 only because the quit saved the
        // profile.
        assertEquals(105, gold("Vip"), 0);

        // A second join loads the saved row: no achievement is granted again and the gold stays at
        // 105.
        assertFalse(s.run("join Vip").contains("Получено новое достижение"));
        assertEquals(105, profile("Vip").getGolds(), 0);
        assertTrue(profile("Vip").achievementIsActivated(Achievement.VIP_PLUS));
    }

    @Test
    public void xpCarriesOverSeveralLevelsAndLevelFiveGrantsItsAchievement() {
        s.run("join Xp");
        PlayerProfile p = profile("Xp");
        // level 1 needs 1000 and level 2 needs 2000, so 3500 gives level 3 with 500 left
        String out = s.output(() -> p.addXP(3500, false));
        assertEquals(3, p.getLevel());
        assertEquals(500, p.getXP(), 0);
        assertTrue(out.contains("повысился до 2го") && out.contains("повысился до 3го"));

        // 3000 and 4000 more reach level 5, whose achievement adds 400 xp of its own
        p.addXP(6500, false);
        assertEquals(5, p.getLevel());
        assertTrue(p.achievementIsActivated(Achievement.LEVEL_1));
        assertEquals(400, p.getXP(), 0);
    }

    @Test
    public void goldAndTheAchievementCountGrantTheirAchievements() {
        s.run("join Rich");
        PlayerProfile p = profile("Rich");
        // With the 50 from WELCOME, 9,949 brings the total to 9,999, which does not grant GOLD_1;
        // one more gold reaches 10,000 and grants it.
        p.addGolds(9_949, false);
        assertFalse(p.achievementIsActivated(Achievement.GOLD_1));
        p.addGolds(1, false);
        assertTrue(p.achievementIsActivated(Achievement.GOLD_1));
        assertFalse(p.achievementIsActivated(Achievement.GOLD_2));

        // WELCOME and GOLD_1, three more make five, which grants ACHIEVEMENT_1 once
        p.activateAchievement(Achievement.LOOP);
        p.activateAchievement(Achievement.LIFT);
        assertFalse(p.achievementIsActivated(Achievement.ACHIEVEMENT_1));
        p.activateAchievement(Achievement.PARKOUR);
        assertTrue(p.achievementIsActivated(Achievement.ACHIEVEMENT_1));
        assertEquals(6, p.getAchievementLevel());
    }

    @Test
    public void chatTheLovePhraseAndARightClickOnAnAdminGrantAchievements() {
        s.run("join Talker");
        s.run("join Plain");
        s.run("lp user Boss parent set admin");
        s.run("join Boss");
        PlayerProfile p = profile("Talker");

        // The message reaches the other player, and this first message alone grants SAY.
        assertTrue(s.run("as Talker привет").contains("[Plain] <Talker> привет"));
        assertTrue(p.achievementIsActivated(Achievement.SAY));
        assertFalse(p.achievementIsActivated(Achievement.I_LOVE_DREAM_NETWORK));
        s.run("as Talker Я ЛЮБЛЮ ДРИМ!");
        assertTrue(p.achievementIsActivated(Achievement.I_LOVE_DREAM_NETWORK));

        // A right-click grants I_SEE_HIM only when the clicked player is an admin, and only to the
        // player who clicked.
        s.run("interact Talker Plain");
        assertFalse(p.achievementIsActivated(Achievement.I_SEE_HIM));
        s.run("interact Talker Boss");
        assertTrue(p.achievementIsActivated(Achievement.I_SEE_HIM));
        assertFalse(profile("Boss").achievementIsActivated(Achievement.I_SEE_HIM));
    }
}
