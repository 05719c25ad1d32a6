/*
 * Shows a 36-slot achievement page for one player. It holds a fixed frame of glass panes, four
 * tiered achievements and one single achievement. The profile is fetched in the constructor and
 * stored before any item is placed, because both helpers read it to choose between the unlocked
 * icon and a locked coal-block placeholder.
 */
package ru.dorvemex.network.core.menu.achievements;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

import ru.dorvemex.network.core.api.menu.AnimatedMenu;
import ru.dorvemex.network.core.service.account.IAccountService;
import ru.dorvemex.network.core.service.account.PlayerProfile;
import ru.dorvemex.network.core.service.account.achievements.Achievement;
import ru.dorvemex.network.core.utils.ItemBuilder;

public class ColonyAchievementMenu extends AnimatedMenu {

    private static final ItemStack YELLOW = new ItemBuilder(Material.STAINED_GLASS_PANE).setDamage(4)
            .setDisplayName(" ");
    private static final ItemStack ORANGE = new ItemBuilder(Material.STAINED_GLASS_PANE).setDamage(1)
            .setDisplayName(" ");

    /**
     * These are the inventory slots for each achievement icon. They sit inside the frame, and none
     * of them collides with a yellow or orange glass slot.
     */
    private final static int CLASSES = 11;
    private final static int GAME = 15;
    private final static int GOLD = 32;
    private final static int KILL = 30;
    private final static int PARKOUR = 22;

    private final PlayerProfile profile;

    public ColonyAchievementMenu(Player player) {
        super(player, 36, "Достижения ColonyWars");

        this.profile = IAccountService.get().getProfile(player);

        Arrays.asList(0, 9, 18, 27, 28, 8, 17, 26, 34, 35).forEach(o -> setItemStack(o, YELLOW,
                null));
        Arrays.asList(2, 3, 4, 5, 6, 13, 21, 23, 31).forEach(o -> setItemStack(o, ORANGE,
                null));

        // Each tier's idStart is its level-1 id minus one, so idStart + 1 is level 1 and the
        // levels must have consecutive ids. For example, if level 1 had id 40, level 3 is looked
        // up as 39 + 3 = 42.
        setLevelAchievement(1, 3, Material.GOLD_AXE, Achievement.GAME_CLASSES_COLONY_1.getId() - 1, CLASSES);
        setLevelAchievement(1, 5, Material.DIAMOND_SWORD, Achievement.PLAY_GAME_COLONY_1.getId() - 1, GAME);
        setLevelAchievement(1, 5, Material.GOLD_INGOT, Achievement.GOLD_CONTAINS_COLONY_1.getId() - 1, GOLD);
        setLevelAchievement(1, 5, Material.REDSTONE, Achievement.KILL_IN_GAME_COLONY_1.getId() - 1, KILL);
        setAchievementItem(Material.WATCH, Achievement.PARKOUR_COLONY, PARKOUR);
    }

    /**
     * Shows a tiered achievement as the highest level reached through an unbroken run from first,
     * checking ids idStart + first to idStart + max. With levels 1 and 2 unlocked and 3 not, the
     * scan stops at 3 and the icon reads level 2 of max. If level 1 is missing, later levels are
     * ignored and the locked placeholder is shown.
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
            // When nothing is unlocked, the placeholder shows the level-1 description as the goal,
            // with no level line.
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

    /**
     * Both branches build the same blank line and description, so a locked achievement still shows
     * what it requires; only the icon and the name differ.
     */
    private void setAchievementItem(Material material, Achievement achievement, int slot) {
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
