/*
 * Starts one server shared by all the tests, gives Dev the dev group, and joins Dev and Pleb. The
 * tests drive the server with text commands and search the output that run returns. Commands run
 * as the console unless they begin with "as Name", and lines tagged [Name] show what that player
 * received. Players and groups set in one test stay for the others.
 */
package ru.dorvemex.network.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import ru.dorvemex.network.core.service.server.CraftDreamServer;

/**
 * /gamemode (6), /invsee (7), /lag (8), /server_status and the ping MOTD (9, 23), /hub (10), /broadcast (11),
 * /stream (12), and the checks of SpigotCommand and of the commands' arguments.
 */
public class CommandsTest {

    private static final String GAMEMODE_USAGE = "<survival|creative|adventure|spectator> [игрок]";
    private static StandIn s;

    @BeforeClass
    public static void start() throws Exception {
        s = StandIn.start();
        // Dev needs a group of at least Developer for /gamemode, the full /lag and /server_status.
        s.run("lp user Dev parent set dev");
        s.run("join Dev");
        s.run("join Pleb");
    }

    @Test
    public void gamemodeSetsTheModeOfTheSenderOrOfAnOnlineTarget() {
        assertTrue(s.run("as Dev /gamemode creative").contains("[Dev] game mode CREATIVE"));
        // From the console with a numeric mode: 3 maps to SPECTATOR, and both the console and the
        // target get a message.
        String out = s.run("gamemode 3 Pleb");
        assertTrue(out.contains("[CONSOLE] §7[§c!§7]§fвы установили режим SPECTATOR игроку Pleb"));
        assertTrue(out.contains("[Pleb] game mode SPECTATOR"));
        assertTrue(out.contains("[Pleb] §fИгрок §5CONSOLE§f установил вам режим игры §5SPECTATOR"));
    }

    @Test
    public void gamemodeChecksItsArguments() {
        assertTrue(s.run("gamemode").contains(GAMEMODE_USAGE));
        assertTrue(s.run("gamemode flying Pleb").contains(GAMEMODE_USAGE));
        // A mode with no target is a usage error here, because the console has no game mode of its
        // own.
        assertTrue(s.run("gamemode creative").contains(GAMEMODE_USAGE));
        assertTrue(s.run("gamemode creative Nobody").contains("§7[§c!§7]§c игрок не найден"));
    }

    @Test
    public void spigotCommandsCheckTheGroupAndTheConsole() {
        String refused = s.run("as Pleb /gamemode creative");
        assertTrue(refused.contains("§cДанная команда доступна от группы §9Developer§c или выше"));
        // A refused command must only print the group message, without also running the action.
        assertFalse(refused.contains("game mode"));
        // administrator passes a check for Developer or higher, so groups above the named one are
        // accepted too.
        s.run("lp user Head parent set administrator");
        s.run("join Head");
        assertTrue(s.run("as Head /gamemode 1").contains("[Head] game mode CREATIVE"));
        // /me is for players only, and the console gets the players-only message.
        assertTrue(s.run("me").contains("§cДаная команда доступна только для игроков."));
    }

    @Test
    public void invseeOpensTheTargetsInventoryToStaffOnly() {
        s.run("lp user Builder parent set builder");
        s.run("join Builder");
        // 36 slots is a player's main inventory, opened as Builder's view.
        assertTrue(s.run("as Builder /invsee Pleb").contains("[Builder] inventory \"Inventory\" (36 slots)"));
        assertTrue(s.run("as Pleb /invsee Builder").contains("§cДанная команда доступна от группы §2Builder§c или выше"));
        assertTrue(s.run("as Builder /invsee").contains("§c/invsee <игрок>"));
        assertTrue(s.run("as Builder /invsee Nobody").contains("§7[§c!§7]§c игрок не найден"));
    }

    @Test
    public void lagShowsMemoryAndTpsToDevelopersAndTheConsoleOnly() {
        String pleb = s.run("as Pleb /lag");
        // Everyone sees the server type, but the memory and TPS lines are left out for Pleb.
        assertTrue(pleb.contains("§eТип сервера:§a §aХаб"));
        assertFalse(pleb.contains("Оперативная память"));
        assertTrue(s.run("as Dev /lag").contains("§cТПС оригинальный:§a 1m:"));
        assertTrue(s.run("lag").contains("§cОперативная память:"));
    }

    @Test
    public void serverStatusSetsTheStatusThatThePingShows() {
        // Pinging localhost at s.port reads back the MOTD that /server_status just set.
        CraftDreamServer self = new CraftDreamServer("self", "localhost", s.port);
        s.run("as Dev /server_status DEVELOPER");
        self.update();
        assertEquals("DEVELOPER", self.getMOTD());
        s.run("server_status ALL");
        self.update();
        // ALL brings back the default MOTD instead of the text ALL.
        assertEquals("A Minecraft Server", self.getMOTD());
    }

    @Test
    public void serverStatusChecksItsArguments() {
        assertTrue(s.run("server_status").contains("§c/server_status [name]"));
        // Status names are matched by case, so lowercase developer is rejected with the list of
        // valid names.
        assertTrue(s.run("server_status developer").contains(
                "§cНе верно указанный статус сервера, используйте:§e ALL, VIP_ZBT, PREMIUM_ZBT, DEVELOPER, ADMIN"));
        assertTrue(s.run("as Pleb /server_status ADMIN").contains("§9Developer§c или выше"));
    }

    @Test
    public void hubSendsThePlayerToTheHub() {
        assertTrue(s.run("as Pleb /hub").contains("[Pleb] plugin message BungeeCord: Connect | hub"));
        assertTrue(s.run("hub").contains("[CONSOLE] §cYou are not player"));
    }

    @Test
    public void broadcastNeedsItsPermissionAndGoesToTheWholeNetwork() {
        // The extra join argument grants dreamnetwork.broadcast, which /bc checks instead of a
        // group.
        s.run("join Caster 127.0.0.1 dreamnetwork.broadcast");
        assertTrue(s.run("as Caster /bc всем привет").contains(
                "[Caster] plugin message BungeeCord: Message | ALL | §c§lBROADCAST§8 [§7§7 | Caster§8]§7 »§f всем привет"));
        String refused = s.run("as Pleb /broadcast всем");
        assertTrue(refused.contains("§c§l у вас недостаточно прав"));
        // No plugin message may leave for a refused player.
        assertFalse(refused.contains("plugin message"));
        assertTrue(s.run("bc всем").contains("§cYou are not player"));
    }

    @Test
    public void streamAnnouncesTheSendersLink() {
        assertTrue(s.run("as Dev /stream https://twitch.tv/dev").contains("[Dev] plugin message BungeeCord: Message | ALL | "
                + "§d§lSTREAM§8 [§9Developer§7 | Dev§8]§7 »§f начал трансляцию: §bhttps://twitch.tv/dev"));
        assertTrue(s.run("as Dev /stream").contains("§c/stream <ссылка>"));
        assertTrue(s.run("stream https://twitch.tv/dev").contains("§cYou are not player"));
    }

    @Test
    public void stopServerChecksItsArgumentsAndSchedulesNothingOnAnError() {
        assertTrue(s.run("stop_server soon").contains("§cВы не верно указали количество секунд"));
        assertTrue(s.run("stop_server 0").contains("§cКоличество секунд должно быть больше 0"));
        // 601 seconds is one past the 600-second limit of 10 minutes.
        assertTrue(s.run("stop_server 601").contains("§cвремя не должно привышать 10 минут"));
        assertTrue(s.run("stop_server 1 2 3").contains("§c/server_stop §4||§c /server_stop [seconds]"));
        // Sixty ticks with no restart notice show that none of the invalid calls started a
        // countdown.
        assertFalse(s.ticks(60).contains("Сервер перезагрузится"));
        assertFalse(s.server.isStopped());
    }
}
