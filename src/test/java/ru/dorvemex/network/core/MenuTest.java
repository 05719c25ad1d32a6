/*
 * Opens profile, achievement and custom menus for players who have joined. Each item is read as a
 * text line of slot, material:damage, name and lore parts joined by |. Menus open through /me and
 * slot clicks, and one test changes a profile through IAccountService before opening them.
 */
package ru.dorvemex.network.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.junit.BeforeClass;
import org.junit.Test;

import ru.dorvemex.network.core.api.menu.AnimatedMenu;
import ru.dorvemex.network.core.api.menu.UpdatableItemStack;
import ru.dorvemex.network.core.service.account.IAccountService;
import ru.dorvemex.network.core.service.account.PlayerProfile;
import ru.dorvemex.network.core.service.account.achievements.Achievement;

/**
 * /me (job 3), the achievement menus (job 4) and the menus API (job 20).
 */
public class MenuTest {

    /**
     * A line break ends each item line, so a check that ends with N proves the item has no lore.
     */
    private static final String N = System.lineSeparator();
    private static StandIn s;

    @BeforeClass
    public static void start() throws Exception {
        s = StandIn.start();
    }

    @Test
    public void meShowsTheProfileAndSlot20OpensTheAchievements() {
        s.run("join Steve");
        String menu = s.run("as Steve /me");
        assertTrue(menu.contains("inventory \"Профиль\""));
        // A new profile starts at level 1, achievement level 1 and 50 gold.
        assertTrue(menu.contains("4: SKULL_ITEM:3 [head of Steve] \"§e§lПрофиль\" | §f Группа: §7Игрок | §f Уровень:§a 1"
                + " | §f Уровень достижений:§a 1 | §f Золото:§6 50"));
        assertTrue(menu.contains("31: NETHER_STAR:0 \"§6Модификаторы серебра\" | §f Модификатор группы:§6 1x"));
        assertTrue(s.run("click Steve 20").contains("inventory \"Достижения\""));
    }

    @Test
    public void achievementMenusNameUnlockedItemsAndHideLockedOnes() {
        s.run("join Ann");
        s.run("as Ann /me");
        s.run("click Ann 20");
        String global = s.run("click Ann 21");
        assertTrue(global.contains("11: EYE_OF_ENDER:0 \"§e§lДобро пожаловать\""));
        // A locked achievement shows as coal named ???, but it keeps its task text.
        assertTrue(global.contains("15: COAL_BLOCK:0 \"§8???\" |   | §7Написать свое первое сообщения в чат"));

        s.run("as Ann /me");
        s.run("click Ann 20");
        String secret = s.run("click Ann 23");
        // The secret one also hides its text: its item line ends right after the name.
        assertTrue(secret.contains("30: COAL_BLOCK:0 \"§8???\"" + N));

        s.run("as Ann /me");
        s.run("click Ann 20");
        String colony = s.run("click Ann 33");
        assertTrue(colony.contains("inventory \"Достижения ColonyWars\""));
        assertTrue(colony.contains("11: COAL_BLOCK:0 \"§8???\" | §7Купить 1 класс на режиме §6§lColonyWars"));

        // Saying the phrase in chat unlocks the secret achievement, which turns slot 30 into an
        // apple with its name.
        s.run("as Ann я люблю дрим");
        s.run("as Ann /me");
        s.run("click Ann 20");
        assertTrue(s.run("click Ann 23").contains("30: APPLE:0 \"§e§lЯ люблю Дрим\" | §7Рассказать всем"));
    }

    @Test
    public void levelledAchievementsShowTheHighestLevelReachedWithoutAGap() {
        s.run("join Gap");
        PlayerProfile p = IAccountService.get().getProfile("Gap");
        p.activateAchievement(Achievement.GOLD_1);
        // GOLD_2 is skipped, so the level shown stays 1; levels count only up to the first gap.
        p.activateAchievement(Achievement.GOLD_3);
        s.run("as Gap /me");
        s.run("click Gap 20");
        assertTrue(s.run("click Gap 21").contains("39: GOLD_INGOT:0 \"§e§lХранитель злат\" | §7Уровень достижения§e 1 из 5"));
    }

    @Test
    public void animatedMenuRoutesClicksAndRedrawsUpdatableItemsEverySecond() {
        s.run("join Menu");
        int[] clicks = {0};
        int[] updates = {0};
        AnimatedMenu menu = new AnimatedMenu(s.player("Menu"), 9, "Меню");
        // Each onUpdate raises the counter and puts the new count in the item's name.
        menu.setItemStack(0, new UpdatableItemStack(Material.WATCH) {
            @Override
            public UpdatableItemStack onUpdate() {
                setDisplayName("обновлено " + ++updates[0]);
                return this;
            }
        }, e -> clicks[0]++);
        // A null handler gives an item that does nothing when clicked.
        menu.add(new UpdatableItemStack(Material.BOOK), null);
        menu.openMenu();

        s.ticks(20);
        // Twenty ticks, one second, run the redraw exactly once.
        assertEquals(1, updates[0]);
        String shown = s.run("inv Menu");
        assertTrue(shown.contains("0: WATCH:0 \"обновлено 1\""));
        assertTrue(shown.contains("1: BOOK:0"));

        s.run("click Menu 0");
        s.run("click Menu 1");
        // Slot 9 lies outside the 9-slot menu, so only the click on slot 0 counts.
        s.run("click Menu 9");
        assertEquals(1, clicks[0]);

        // a plain item in the slot is no longer redrawn as the updatable one
        menu.setItemStack(0, new ItemStack(Material.FEATHER), null);
        s.ticks(20);
        assertTrue(s.run("inv Menu").contains("0: FEATHER:0"));

        s.run("close Menu");
        s.ticks(20);
        // A count still at 1 shows that the watch was not updated again after it left the slot.
        assertEquals(1, updates[0]);
        assertFalse(s.run("inv Menu").contains("WATCH"));
    }
}
