/*
 * Builds a hub file with a spawn, two servers and three menu slots, and starts a server with it.
 * lobby points at port 25566, and empty points at a port known to be closed. The tests join
 * players, open the menu, wait for pings and redraws, and read the inventory text.
 */
package ru.dorvemex.network.core;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.net.ServerSocket;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.BeforeClass;
import org.junit.Test;

import ru.dorvemex.network.core.service.server.ServerStatus;

/**
 * The hub (job 16) and its secret NPC (job 17). The servers of its menu: "lobby" is this server, "empty" does
 * not answer.
 */
public class HubTest {

    private static StandIn s;

    @BeforeClass
    public static void start() throws Exception {
        int closed;
        // Binding port 0 picks a free port, and closing the socket at once leaves a port with
        // nothing listening, so pings to empty fail.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        String icon = "    property: []\n    icon: compass\n    damage: 0\n";
        // spawn holds the world, x, y, z, yaw and pitch. Each menu slot number maps to a name, the
        // servers counted as online and the servers tried on a click.
        String hub = "spawn: world 10.5 65 -3.5 90 0\n"
                + "servers:\n  lobby:\n    ip: localhost\n    port: 25566\n  empty:\n    ip: localhost\n    port: " + closed + "\n"
                + "main:\n"
                + "  20:\n    name: all\n    online: [lobby, empty]\n    connect: [lobby, empty]\n" + icon
                + "  22:\n    name: lobby\n    online: [lobby]\n    connect: [lobby]\n" + icon
                + "  24:\n    name: empty\n    online: [empty]\n    connect: [empty]\n" + icon;
        s = StandIn.start(c -> c, h -> hub);
    }

    /**
     * The menu once its redraws show the pings made after it opened.
     */
    private static String menu(String player) {
        // The sneak flag is what opens the menu; a plain right-click does not.
        s.run("rightclick " + player + " sneak");
        s.ticks(40);
        return s.run("inv " + player);
    }

    @Test
    public void joinTeleportsToTheSpawnAndSneakRightClickOpensTheServerMenu() {
        assertTrue(s.run("join Steve").contains("[Steve] teleported to world 10.50 65.00 -3.50"));
        assertFalse(s.run("rightclick Steve").contains("inventory"));
        String menu = menu("Steve");
        assertTrue(menu.contains("inventory \"Выбор сервера\""));
        // lobby is this server, so slot 22 counts every player online here, out of 20.
        assertTrue(menu.contains("22: COMPASS:0 \"lobby\" |   | §aИграет§e " + s.server.getOnlinePlayers().size() + " из 20§a игроков."));
        assertTrue(s.run("click Steve 22").contains("[Steve] plugin message BungeeCord: Connect | lobby"));
        // the least populated of lobby (one player) and empty
        assertTrue(s.run("click Steve 20").contains("[Steve] plugin message BungeeCord: Connect | empty"));
    }

    @Test
    public void iconLoreTellsUnavailableStatusOrConnectWithABlinkingArrow() {
        s.run("join Icons");
        String menu = menu("Icons");
        // The arrow blinks, so the read may fall on either phase, and both forms are accepted.
        assertTrue(menu.contains("24: COMPASS:0 \"empty\" |   | §c  Сервер на данный момент недоступен")
                || menu.contains("24: COMPASS:0 \"empty\" |   | §c► Сервер на данный момент недоступен"));
        s.ticks(20);
        String first = s.run("inv Icons");
        s.ticks(20);
        String second = s.run("inv Icons");
        assertTrue(first.contains("Нажмите для подключения") && second.contains("Нажмите для подключения"));
        // Reads twenty ticks apart fall on opposite phases, so only one of them shows the arrow.
        assertNotEquals(first.contains("§a► Нажмите"), second.contains("§a► Нажмите"));

        s.run("server_status ADMIN");
        s.ticks(40);
        // After server_status ADMIN, the lobby ping returns ADMIN as its MOTD, and the icon shows
        // that status's display name; ALL is set back afterwards for the other tests.
        assertTrue(s.run("inv Icons").contains(ServerStatus.ADMIN.getDisplayName()));
        s.run("server_status ALL");
    }

    @Test
    public void theSecretNpcRewardsOnceAlsoAfterARejoin() {
        s.run("join Finder");
        // At the spawn the secret NPC is out of range, so no spawn packet is sent.
        assertFalse(s.ticks(20).contains("NamedEntitySpawn"));
        s.run("move Finder 138 71 176");
        Matcher spawn = Pattern.compile("\\[Finder] packet NamedEntitySpawn id=(\\d+)").matcher(s.ticks(20));
        assertTrue(spawn.find());
        String id = spawn.group(1);

        s.run("use Finder " + id);
        String found = s.ticks(1);
        assertTrue(found.contains("[Finder] Поздравляю, ты нашёл меня. Осталось найти 1/1"));
        assertTrue(found.contains("§e§lКоллекционер"));
        s.run("use Finder " + id);
        // A second click gets the refusal instead of a second reward.
        assertTrue(s.ticks(1).contains("[Finder] §cТы уже нашёл меня!"));

        s.run("quit Finder");
        // The found state must survive a quit and rejoin, so the reward is not given again
        // afterwards.
        s.run("join Finder");
        s.run("move Finder 138 71 176");
        s.ticks(20);
        s.run("use Finder " + id);
        String again = s.ticks(1);
        assertTrue(again.contains("[Finder] §cТы уже нашёл меня!"));
        assertFalse(again.contains("Поздравляю"));
    }
}
