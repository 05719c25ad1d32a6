/*
 * Builds the 45-slot hub of the achievement menus. It frames the inventory with two alternating
 * glass panes and places six category icons. Three of the icons open a submenu on click; the other
 * three carry an extra lore line and get no click handler.
 */
package ru.dorvemex.network.core.menu.achievements;

import java.util.Arrays;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

import ru.dorvemex.network.core.api.menu.AnimatedMenu;
import ru.dorvemex.network.core.service.account.IAccountService;
import ru.dorvemex.network.core.service.account.PlayerProfile;
import ru.dorvemex.network.core.utils.ItemBuilder;

public class AchievementMenu extends AnimatedMenu {

    private static final ItemStack DARK_PURPLE_GLASS = new ItemBuilder(Material.STAINED_GLASS_PANE, (short) 10).setDisplayName(" ");
    private static final ItemStack PURPLE_GLASS = new ItemBuilder(Material.STAINED_GLASS_PANE, (short) 2).setDisplayName(" ");

    public AchievementMenu(Player player) {
        super(player, 45, "Достижения");

        // The two slot lists interleave along the top row, bottom row and side columns, so each
        // pane sits beside the other kind. No slot appears in both lists.
        Arrays.asList(0, 2, 4, 6, 8, 18, 26, 36, 38, 40, 42, 44).forEach(o -> setItemStack(o, DARK_PURPLE_GLASS,
                null));
        Arrays.asList(1, 3, 5, 7, 9, 17, 27, 35, 37, 39, 41, 43).forEach(o -> setItemStack(o, PURPLE_GLASS,
                null));

        // The profile is looked up once here and captured by the click lambdas below, so both
        // submenus that take a profile receive this same object.
        PlayerProfile profile = IAccountService.get().getProfile(player);

        setItemStack(23, new ItemBuilder(Material.FIREBALL).setDisplayName("§cСекретные достижения"), e ->
                new SecretAchievementMenu(profile).openMenu());

        setItemStack(21, new ItemBuilder(Material.CHORUS_FRUIT).setDisplayName("§5Глобальные достижения"), e ->
                new GeneralAchievementMenu(profile).openMenu());

        // Unlike the two entries above, this one passes the clicking player, and the submenu does
        // its own profile lookup.
        setItemStack(33, new ItemBuilder(Material.ANVIL).setDisplayName("§6ColonyWars"), e ->
                new ColonyAchievementMenu((Player) e.getWhoClicked()).openMenu());

        setItemStack(11, new ItemBuilder(Material.IRON_PICKAXE).setDisplayName("§7PrisonClassic")
                .addLoreLine("§7Скоро..."), null);

        setItemStack(15, new ItemBuilder(Material.DIAMOND_PICKAXE).setDisplayName("§9PrisonEvo")
                .addLoreLine("§7Скоро..."), null);

        setItemStack(29, new ItemBuilder(Material.WHEAT).setDisplayName("§2MyLittleFarm")
                .addLoreLine("§7Скоро..."), null);
    }

}
