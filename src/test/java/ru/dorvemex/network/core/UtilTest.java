/*
 * Checks standalone helpers on a shared StandIn: uptime text from DreamServer, TPS averages from
 * LagMeter's static sample history, Cooldown timing, ConfigManager copying and saving, and
 * ItemBuilder's setters.
 */
package ru.dorvemex.network.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cv.bloody.ua.dreamnetwork.core.ServerInfo.DreamServer;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;

import org.bukkit.Material;
import org.bukkit.inventory.meta.SkullMeta;
import org.junit.BeforeClass;
import org.junit.Test;

import ru.dorvemex.network.core.api.config.ConfigManager;
import ru.dorvemex.network.core.api.util.Cooldown;
import ru.dorvemex.network.core.utils.ItemBuilder;
import ru.dorvemex.network.core.utils.LagMeter;
import ru.dorvemex.network.core.utils.ServerType;

/**
 * The helpers of job 27: DreamServer.getWorkTime, LagMeter, Cooldown, ConfigManager and ItemBuilder.
 */
public class UtilTest {

    private static StandIn s;

    @BeforeClass
    public static void start() throws Exception {
        s = StandIn.start();
    }

    private static String workTime(long weeks, long days, long hours, long minutes, long seconds) {
        // Sets the start that long ago; the extra 300 ms keep the whole-second count on target
        // unless the call takes over 700 ms. For example, 1 h 2 min 5 s gives 3,725,300 ms.
        long ms = ((((weeks * 7 + days) * 24 + hours) * 60 + minutes) * 60 + seconds) * 1000 + 300;
        return new DreamServer(new Date().getTime() - ms, ServerType.HUB).getWorkTime();
    }

    @Test
    public void workTimeTakesTheRussianPluralForms() {
        assertEquals("1 час 2 минуты 5 секунд ", workTime(0, 0, 1, 2, 5));
        assertEquals("1 неделя 3 дня 0 часов 21 минута 22 секунды ", workTime(1, 3, 0, 21, 22));
        assertEquals("3 недели 1 день 11 часов 12 минут 1 секунда ", workTime(3, 1, 11, 12, 1));
        assertEquals("22 недели 5 дней 22 часа 0 минут 0 секунд ", workTime(22, 5, 22, 0, 0));
        assertEquals("12 недель 0 часов 0 минут 14 секунд ", workTime(12, 0, 0, 0, 14));
    }

    @Test
    public void lagMeterAveragesTheNewestSamplesOverEachWindow() {
        // The history is static and shared, so it is cleared first.
        LagMeter.history.clear();
        // 14 minutes at 10 TPS, then the last minute at 20 TPS
        LagMeter.history.addAll(Collections.nCopies(840, 2000L));
        LagMeter.history.addAll(Collections.nCopies(60, 1000L));
        assertEquals(20, LagMeter.getLastMinuteTPS(), 1e-6);
        assertEquals(12, LagMeter.getFiveMinutesTPS(), 1e-4);
        // Five minutes hold 240 samples at 10 and 60 at 20, so (2400 + 1200) / 300 = 12. That is
        // the mean of per-sample TPS, not 20000 over the mean sample, which would give about 11.1.
        assertEquals((840 * 10 + 60 * 20) / 900d, LagMeter.getFifteenMinutesTPS(), 1e-4);
        assertTrue(LagMeter.getCalculatedTps().startsWith("1m:§220.00§a, 5m:§c12.00"));
    }

    @Test
    public void cooldownRunsForItsSeconds() {
        Cooldown cooldown = new Cooldown();
        assertFalse(cooldown.hasCooldown());
        cooldown.addCooldown(2);
        assertTrue(cooldown.hasCooldown());
        int left = cooldown.getSecondCooldown();
        // Either value is accepted, since time passes between the two calls.
        assertTrue(left == 1 || left == 2);
        // A zero-second cooldown ends the running one at once.
        cooldown.addCooldown(0);
        assertFalse(cooldown.hasCooldown());
    }

    @Test
    public void configManagerCopiesTheJarsFileWhenAbsentAndSavesEveryFile() throws Exception {
        ConfigManager manager = DreamNetworkCoreBukkit.getConfigManager();
        File hub = new File(s.folder, "plugins/DreamNetworkCore/hub.yml");
        // Deleting the copied file makes add write it again from the file packed with the plugin.
        assertTrue(hub.delete());
        manager.add("hub");
        assertTrue(StandIn.read(hub).contains("spawn: world 0.5 64 0.5 0 0"));
        assertEquals("lobby", manager.get("hub").get().getStringList("main.22.connect").get(0));

        manager.get("hub").get().set("spawn", "world 1 2 3 0 0");
        manager.saveAll();
        assertTrue(StandIn.read(hub).contains("spawn: world 1 2 3 0 0"));
    }

    @Test
    public void itemBuilderSetsNameLoreOwnerDamageAndGlow() {
        ItemBuilder head = new ItemBuilder(Material.SKULL_ITEM, (short) 3).setOwner("Steve").setDisplayName("§eГолова")
                .addLoreLine("первая").addLoreLine("вторая");
        assertEquals("Steve", ((SkullMeta) head.getItemMeta()).getOwner());
        assertEquals(Arrays.asList("первая", "вторая"), head.getItemMeta().getLore());
        assertEquals("§eГолова", head.getItemMeta().getDisplayName());

        ItemBuilder pane = new ItemBuilder(Material.STAINED_GLASS_PANE).setDamage(4).setAnotherLore(Arrays.asList("одна"))
                .setGlowing(false);
        assertEquals(4, pane.getDurability());
        assertEquals(Collections.singletonList("одна"), pane.getItemMeta().getLore());
        // Glow shows only in toString, so that text is read before and after setGlowing(true).
        assertFalse(pane.toString().contains("glowing"));
        assertTrue(pane.setGlowing(true).toString().contains("(glowing)"));
    }
}
