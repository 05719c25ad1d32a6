/*
 * Holds one player's network-wide progress: level, experience, gold, achievements and collected
 * secret NPCs. It is filled once from a database row and kept in memory while the player is
 * online. Gains made through addXP, addGolds, addSecretNPC and setGroup each re-check the matching
 * achievement thresholds. activateAchievement announces a new achievement, pays its xp and gold,
 * saves the profile at once and then checks the achievement-count milestones.
 */
package ru.dorvemex.network.core.service.account;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import net.luckperms.api.LuckPermsProvider;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

import ru.dorvemex.network.core.DreamNetworkCoreBukkit;
import ru.dorvemex.network.core.service.account.achievements.Achievement;
import ru.dorvemex.network.core.service.account.boosters.PlayerBooster;
import ru.dorvemex.network.core.service.account.group.PlayerGroup;
import ru.dorvemex.network.core.service.account.levels.Level;
import ru.dorvemex.network.core.service.account.lobby.SecretNPC;

public class CraftPlayerProfile implements PlayerProfile {

    private Player handle;
    private int level;
    private double xp, golds;
    private List<Achievement> achievements;
    private List<SecretNPC> secretNPC;
    /**
     * Set on the first load; a second load throws IllegalStateException instead of adding the
     * stored achievements twice.
     */
    private boolean load;
    /**
     * Cached rank multiplier; it stays 0.0 until load or a group change sets it.
     */
    private double boost;

    private PlayerBooster booster;

    public CraftPlayerProfile(Player player){
        this.handle = player;

        this.load = false;

        this.achievements = new ArrayList<>();
        this.secretNPC = new ArrayList<>();
    }

    public void load(ResultSet s) throws SQLException {
        if (load) throw new IllegalStateException("PlayerProfileIsLoaded");

        load = true;

        level = s.getInt("level");
        golds = s.getDouble("gold");
        xp = s.getDouble("xp");

        // Achievements and secret NPCs are stored as comma-separated enum names; a name that
        // matches no constant is skipped by the empty catch.
        String[] params = s.getString("achievements").split(",");

        for (String a : params){
            try {
                achievements.add(Achievement.valueOf(a));
            }catch (Exception ignored){

            }
        }

        for (String n : s.getString("secretNPC").split(",")){
            try {
                secretNPC.add(SecretNPC.valueOf(n));
            }catch (Exception ignored){

            }
        }

        // Stored achievements are read before WELCOME and the group achievements are checked, so
        // ones the player already owns are not announced or paid again.
        boost = getPermissionBooster();

        activateAchievement(Achievement.WELCOME);

        checkGroupAchievements();
    }

    /**
     * The highest rank permission is tested first and the first match wins, so a player holding
     * both vip and premium gets 1.75; with no rank permission the result is 1.0.
     */
    private double getPermissionBooster(){
        if (handle.hasPermission("core.player.sponsor+")) {
            return 4.0d;
        }else if (handle.hasPermission("core.player.sponsor")) {
            return 3.45d;
        }else if (handle.hasPermission("core.player.elite+")) {
            return 2.95d;
        }else if (handle.hasPermission("core.player.elite")) {
            return 2.50d;
        }else if (handle.hasPermission("core.player.premium+")) {
            return 2.10d;
        }else if (handle.hasPermission("core.player.premium")) {
            return 1.75d;
        }else if (handle.hasPermission("core.player.vip+")) {
            return 1.45d;
        }else if (handle.hasPermission("core.player.vip")) {
            return 1.20d;
        }else {
            return 1.00d;
        }
    }

    public List<Achievement> getAchievements() {return achievements;}
    public List<SecretNPC> getSecretNPC() {return secretNPC;}

    /**
     * The optional argument lets setGroup pass the new group before LuckPerms reports it. Every
     * tier below the priority is granted, e.g. priority 4 gives VIP, VIP_PLUS and PREMIUM;
     * priority 10 or more grants none.
     */
    private void checkGroupAchievements(PlayerGroup...groups){
        PlayerGroup group = groups.length > 0 ? groups[0] : getGroup();
        if (group.getGroupPriority() < 10){
            if (group.getGroupPriority() > 1) activateAchievement(Achievement.VIP);
            if (group.getGroupPriority() > 2) activateAchievement(Achievement.VIP_PLUS);
            if (group.getGroupPriority() > 3) activateAchievement(Achievement.PREMIUM);
            if (group.getGroupPriority() > 4) activateAchievement(Achievement.PREMIUM_PLUS);
            if (group.getGroupPriority() > 5) activateAchievement(Achievement.ELITE);
            if (group.getGroupPriority() > 6) activateAchievement(Achievement.ELITE_PLUS);
            if (group.getGroupPriority() > 7) activateAchievement(Achievement.SPONSOR);
            if (group.getGroupPriority() > 8) activateAchievement(Achievement.SPONSOR_PLUS);
        }
    }

    private void checkSecretNPCAchievements(){

        // The test counts list entries, so it matches only when the number of collected entries
        // equals the number of SecretNPC constants.
        if (secretNPC.size() == SecretNPC.values().length) activateAchievement(Achievement.COLLECT);


    }
    private void checkGoldAchievements(){
        // The thresholds add up, so a balance of 30,000 grants both GOLD_1 and GOLD_2.
        if (golds >= 10_000) activateAchievement(Achievement.GOLD_1);
        if (golds >= 25_000) activateAchievement(Achievement.GOLD_2);
        if (golds >= 100_000) activateAchievement(Achievement.GOLD_3);
        if (golds >= 250_000) activateAchievement(Achievement.GOLD_4);
        if (golds >= 1_000_000) activateAchievement(Achievement.GOLD_5);
    }

    private void checkLevelAchievements(){
        // Only exact levels match; this works because addXP raises the level one step at a time
        // and calls this check after each step.
        if (level == 5) activateAchievement(Achievement.LEVEL_1);
        if (level == 10) activateAchievement(Achievement.LEVEL_2);
        if (level == 15) activateAchievement(Achievement.LEVEL_3);
        if (level == 20) activateAchievement(Achievement.LEVEL_4);
        if (level == 25) activateAchievement(Achievement.LEVEL_5);
        if (level == 30) activateAchievement(Achievement.LEVEL_6);
        if (level == 35) activateAchievement(Achievement.LEVEL_7);
        if (level == 40) activateAchievement(Achievement.LEVEL_8);
    }

    private void checkAchievementAchievements(){
        // Reaching a milestone adds another achievement, which re-enters this check; achievements
        // already owned return early in activateAchievement, so the recursion ends.
        int size = achievements.size();
        if (size >= 5) activateAchievement(Achievement.ACHIEVEMENT_1);
        if (size >= 10) activateAchievement(Achievement.ACHIEVEMENT_2);
        if (size >= 15) activateAchievement(Achievement.ACHIEVEMENT_3);
        if (size >= 20) activateAchievement(Achievement.ACHIEVEMENT_4);
        if (size >= 25) activateAchievement(Achievement.ACHIEVEMENT_5);
    }

    public Player getHandle() {
        return handle;
    }

    @Override
    public PlayerGroup getGroup() {
        try {
            // Any failure, such as getUser returning null for a user LuckPerms has not loaded, is
            // printed and falls back to PlayerGroup.player.
            return PlayerGroup.getGroup(LuckPermsProvider.get().getUserManager().getUser(handle.getName()).getPrimaryGroup());
        }catch (Exception e){
            e.printStackTrace();
        }

        return PlayerGroup.player;
    }

    @Override
    public void setGroup(PlayerGroup group){
        // The change goes through a console LuckPerms command, so getGroup may still report the
        // old group right after it; for that reason the achievement check below is handed the new
        // group directly.
        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "lp user "+handle.getName()+" parent set "+group.getName());

        // refresh the booster once the permission change has been applied
        Bukkit.getScheduler().runTaskLater(DreamNetworkCoreBukkit.getInstance(), ()->{
            boost = getPermissionBooster();
        }, 5);

        checkGroupAchievements(group);
    }

    @Override
    public int getLevel() {
        return level;
    }

    @Override
    public double getProgress(){
        // Gives a percentage of the current level's xp requirement, e.g. 50 xp toward a 200 xp
        // level gives 25.0; at level 40 and above it reports 100.
        if (level < 40) return xp / Level.getLevel(getLevel()).getXp() * 100;

        return 100;
    }

    @Override
    public double getXP() {
        return xp;
    }

    @Override
    public void addXP(double amount, boolean message) {
        xp += amount;

        if (message) handle.sendMessage("§9+"+amount+" опыта");

        // Level 40 is the cap: xp keeps adding up there, but no further level-up happens.
        if (level != 40){
            Level level = Level.getLevel(getLevel());

            if (level.getXp() <= xp){
                // Surplus xp carries over, and the zero-xp call below repeats the check, so one
                // large gain can climb several levels. With requirements of 100 and 150, holding
                // 270 xp at level 4 ends at level 6 with 20.
                xp -= level.getXp();
                this.level++;

                handle.sendMessage("§9§lВаш межсерверный уровень повысился до "+this.level+"го!");
                handle.sendMessage("§9§lДоступны новые награды!");

                checkLevelAchievements();

                addXP(0,false);
            }
        }
    }

    @Override
    public double getGolds() {
        return golds;
    }

    @Override
    public void addGolds(int amount, boolean message) {
        golds += amount;

        if (message) handle.sendMessage("§6+"+amount+" золота");

        checkGoldAchievements();
    }

    @Override
    public void withdrawGolds(int amount, boolean message) {
        // Subtracts without checking the balance and without re-checking the gold thresholds.
        golds -= amount;

        if (message) handle.sendMessage("§c-"+amount+" золота");
    }

    @Override
    public void activateAchievement(Achievement achievement) {
        if (achievementIsActivated(achievement)) return;

        handle.sendMessage("§2§k==================================================");
        handle.sendMessage(" ");
        handle.sendMessage("§a§lПолучено новое достижение!");
        handle.sendMessage(" ");
        handle.sendMessage("§e§l"+achievement.getName());
        for (String s : achievement.getDescription()) handle.sendMessage("§7"+s);
        handle.sendMessage(" ");
        handle.sendMessage("§2§k==================================================");

        // The achievement is added before rewards are paid, so achievements set off by the reward
        // xp or gold see it as owned, and the count check includes it.
        achievements.add(achievement);

        if (achievement.getXp() > 0) addXP(achievement.getXp(), true);
        if (achievement.getGold() > 0) addGolds(achievement.getGold(), true);

        DreamNetworkCoreBukkit.getConnector().save(this);

        checkAchievementAchievements();
    }

    @Override
    public boolean achievementIsActivated(Achievement achievement) {
        return achievements.contains(achievement);
    }

    @Override
    public boolean secretNPCIsCollect(SecretNPC npc){return secretNPC.contains(npc);}


    @Override
    public void addSecretNPC(SecretNPC npc){
        // No duplicate check is made here; every call adds an entry that counts toward the COLLECT
        // size test.
        handle.sendMessage(npc.getMessage());
        secretNPC.add(npc);
        checkSecretNPCAchievements();
    }

    @Override
    public int getSecretNPCLevel() {return secretNPC.size();}

    @Override
    public int getAchievementLevel() {
        return achievements.size();
    }

    @Override
    public double getGroupBooster() {
        return boost;
    }
}
