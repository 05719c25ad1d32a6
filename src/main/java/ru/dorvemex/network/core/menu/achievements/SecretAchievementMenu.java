/*
 * Shows a 36-slot page of secret achievements. Every slot is first filled with glass and chosen
 * slots are then overwritten with achievement icons, so the fill must come before the icons. Base
 * tiers sit in the top row, and their plus tiers sit directly below at slot + 9, drawn glowing.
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

public class SecretAchievementMenu extends AnimatedMenu {

    private static final ItemStack DARK_BLUE_GLASS = new ItemBuilder(Material.STAINED_GLASS_PANE, (short) 11).setDisplayName(" ");
    private PlayerProfile profile;

    public SecretAchievementMenu(PlayerProfile profile) {
        super(((CraftPlayerProfile) profile).getHandle(), 36, "Совершено секретно");

        this.profile = profile;

        // Each pass covers one column of the four rows (slots i, i + 9, i + 18 and i + 27), so all
        // 36 slots get glass.
        for (int i = 0; i < 9; i++) {
            setItemStack(i, DARK_BLUE_GLASS, null);
            setItemStack(i + 9, DARK_BLUE_GLASS, null);
            setItemStack(i + 18, DARK_BLUE_GLASS, null);
            setItemStack(i + 27, DARK_BLUE_GLASS, null);
        }

        setAchievementItem(Material.CONCRETE, (short) 5, false, Achievement.VIP, 1);
        setAchievementItem(Material.CONCRETE, (short) 5, true, Achievement.VIP_PLUS, 10);

        setAchievementItem(Material.CONCRETE, (short) 11, false, Achievement.PREMIUM, 3);
        setAchievementItem(Material.CONCRETE, (short) 11, true, Achievement.PREMIUM_PLUS, 12);

        setAchievementItem(Material.CONCRETE, (short) 3, false, Achievement.ELITE, 5);
        setAchievementItem(Material.CONCRETE, (short) 3, true, Achievement.ELITE_PLUS, 14);

        setAchievementItem(Material.CONCRETE, (short) 4, false, Achievement.SPONSOR, 7);
        setAchievementItem(Material.CONCRETE, (short) 4, true, Achievement.SPONSOR_PLUS, 16);

        // These single items are passed a data value of zero, and none of them glows.
        setAchievementItem(Material.ENDER_PEARL, (short) 0, false, Achievement.LOOP, 28);
        setAchievementItem(Material.APPLE, (short) 0, false, Achievement.I_LOVE_DREAM_NETWORK, 30);
        setAchievementItem(Material.DIAMOND, (short) 0, false, Achievement.I_SEE_HIM, 32);
        setAchievementItem(Material.FEATHER, (short) 0, false, Achievement.PARKOUR, 34);
    }

    /**
     * An unlocked achievement shows the given material and data value, its name and its
     * description lore, and glows only when asked. A locked one shows a bare coal-block
     * placeholder with no lore, so unlike the other pages the requirement stays hidden.
     */
    private void setAchievementItem(Material material, short data, boolean glowing, Achievement achievement, int slot) {
        if (profile.achievementIsActivated(achievement)) {
            List<String> lore = new ArrayList<>();
            achievement.getDescription().forEach(o -> lore.add("§7" + o));
            setItemStack(slot, new ItemBuilder(material, data).setDisplayName("§e§l" + achievement.getName())
                    .setAnotherLore(lore).setGlowing(glowing), null);

        } else setItemStack(slot, new ItemBuilder(Material.COAL_BLOCK).setDisplayName("§8???"), null);
    }

}
