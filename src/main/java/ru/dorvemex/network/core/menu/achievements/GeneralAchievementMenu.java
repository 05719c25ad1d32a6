/*
 * Shows a 45-slot page of account-wide achievements. It has corner and side glass panes, four
 * single achievements in the middle rows and three tiered ones along the bottom row. The helpers
 * work like those on the colony page and use the profile stored in the constructor to choose
 * between the real icon and a locked placeholder.
 */
package ru.dorvemex.network.core.menu.achievements;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

import ru.dorvemex.network.core.api.menu.AnimatedMenu;
import ru.dorvemex.network.core.service.account.CraftPlayerProfile;
import ru.dorvemex.network.core.service.account.PlayerProfile;
import ru.dorvemex.network.core.service.account.achievements.Achievement;
import ru.dorvemex.network.core.utils.ItemBuilder;

public class GeneralAchievementMenu extends AnimatedMenu {

    private PlayerProfile profile;
    private static final ItemStack GLASS = new ItemBuilder(Material.STAINED_GLASS_PANE, (short) 14).setDisplayName(" ");

    public GeneralAchievementMenu(PlayerProfile profile) {
        // The profile must be a CraftPlayerProfile, or this cast throws ClassCastException before
        // the menu exists. Its handle is what the base menu is built for.
        super(((CraftPlayerProfile) profile).getHandle(), 45, "Глобальные достижения");

        this.profile = profile;

        // Frame slots come in pairs per row: 0-1 and 7-8 on top, the first and last column (9/17,
        // 18/26, 27/35) in the middle rows, and the two bottom corners 36 and 44.
        setItemStack(0, GLASS, null);
        setItemStack(1, GLASS, null);

        setItemStack(7, GLASS, null);
        setItemStack(8, GLASS, null);

        setItemStack(9, GLASS, null);
        setItemStack(17, GLASS, null);

        setItemStack(18, GLASS, null);
        setItemStack(26, GLASS, null);

        setItemStack(27, GLASS, null);
        setItemStack(35, GLASS, null);


        setItemStack(36, GLASS, null);
        setItemStack(44, GLASS, null);


        setAchievementItem(Material.EYE_OF_ENDER, Achievement.WELCOME, 11);
        setAchievementItem(Material.BOOK, Achievement.SAY, 15);
        setAchievementItem(Material.TOTEM, Achievement.COLLECT, 20);
        setAchievementItem(Material.HOPPER, Achievement.LIFT, 24);

        // Slots 39-41 lie between the bottom corners. The level tier has eight levels and the
        // others five, and each idStart is the level-1 id minus one, so idStart + level is that
        // level's id.
        setLevelAchievement(1, 5, Material.GOLD_INGOT, Achievement.GOLD_1.getId() - 1 , 39);
        setLevelAchievement(1, 8, Material.EXP_BOTTLE, Achievement.LEVEL_1.getId() - 1, 40);
        setLevelAchievement(1, 5, Material.ENCHANTED_BOOK, Achievement.ACHIEVEMENT_1.getId() - 1, 41);
    }

    /**
     * Counts levels upward from first and stops at the first one not unlocked, so a gap caps the
     * shown level. With levels 1-3 of 8 unlocked, the lore reads level 3 of 8 even if level 5 is
     * unlocked too.
     */
    private void setLevelAchievement(int first, int max, Material material, int idStart, int slot) {
        Achievement achievement = null;
        int level = 0;
        // find the highest level unlocked without gaps
        for (int i = first; i <= max; i++) {
            Achievement a = Achievement.getById(idStart + i);
            if(profile.achievementIsActivated(a)) {
                achievement = a;
                level = i;
            } else break;
        }

        if(achievement == null) {
            achievement = Achievement.getById(idStart + 1);
            List<String> lore = new ArrayList<>();

            achievement.getDescription().forEach(o -> lore.add("§7" + o));
            setItemStack(slot, new ItemBuilder(Material.COAL_BLOCK).setDisplayName("§8???")
                    .setAnotherLore(lore), null);
        } else {
            List<String> lore = new ArrayList<>();

            lore.add("§7Уровень достижения§e " + level + " из " + max);
            lore.add(" ");
            achievement.getDescription().forEach(o -> lore.add("§7" + o));
            setItemStack(slot,
                    new ItemBuilder(material).setDisplayName("§e§l" + achievement.getName())
                            .setAnotherLore(lore)
                    , null);
        }
    }

    private void setAchievementItem(Material material, Achievement achievement, int slot) {
        // A locked achievement keeps its description in the lore but hides its name behind the
        // placeholder.
        if (profile.achievementIsActivated(achievement)) {
            List<String> lore = new ArrayList<>();

            lore.add(" ");
            achievement.getDescription().forEach(o -> lore.add("§7" + o));
            setItemStack(slot,
                    new ItemBuilder(material).setDisplayName("§e§l" + achievement.getName())
                            .setAnotherLore(lore)
                    , null);
        } else {
            List<String> lore = new ArrayList<>();

            lore.add(" ");
            achievement.getDescription().forEach(o -> lore.add("§7" + o));
            setItemStack(slot, new ItemBuilder(Material.COAL_BLOCK).setDisplayName("§8???")
                    .setAnotherLore(lore), null);
        }
    }

}
