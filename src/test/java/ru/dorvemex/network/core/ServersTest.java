/*
 * Runs the plugin as a LOBBY and registers the StandIn's own port as the server "self", so ticks
 * drive the pings that fill in its online count, player limit and status. A second server on a
 * port with no listener shows how an unreachable server is ranked. The placeholder checks read the
 * same pinged values.
 */
package ru.dorvemex.network.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.net.ServerSocket;
import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;

import ru.dorvemex.network.core.service.ServiceManager;
import ru.dorvemex.network.core.service.account.IAccountService;
import ru.dorvemex.network.core.service.hub.IHubService;
import ru.dorvemex.network.core.service.server.DreamServer;
import ru.dorvemex.network.core.service.server.IServerService;
import ru.dorvemex.network.core.service.server.ServerStatus;

/**
 * Servers (job 22) and placeholders (job 21), on a LOBBY that knows itself as the server "self".
 */
public class ServersTest {

    private static StandIn s;

    @BeforeClass
    public static void start() throws Exception {
        // Registration comes after the start because it uses the enabled server service.
        s = StandIn.start(c -> c.replace("server_type: HUB", "server_type: LOBBY"), h -> h);
        IServerService.get().registerServer("self", "localhost", s.port);
    }

    @Test(expected = IllegalArgumentException.class)
    public void aLobbyHasNoHubService() {
        assertTrue(IAccountService.get().isEnable());
        ServiceManager.getService(IHubService.class);
    }

    @Test
    public void registeredServersArePingedEverySecond() throws Exception {
        IServerService service = IServerService.get();
        DreamServer self = service.getServer("self");
        s.run("join One");
        s.run("join Two");
        // Twenty ticks let a ping of "self" finish before its values are read.
        s.ticks(20);
        assertTrue(self.enable());
        assertEquals(2, self.getOnline());
        assertEquals(20, self.getMaxPlayers());
        assertEquals(ServerStatus.ALL, self.getServerStatus());

        s.run("server_status VIP_ZBT");
        s.ticks(20);
        assertEquals(ServerStatus.VIP_ZBT, self.getServerStatus());
        s.run("server_status ALL");

        int closed;
        // Binding to port 0 and then closing gives a port that was free and now has no listener,
        // so pings to it fail.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        service.registerServer("down", "localhost", closed);
        assertFalse(service.getServer("down").enable());
        // With true and an empty MOTD, the unreachable server, which has no players, comes out as
        // the lowest.
        assertEquals("down", service.getPriorityServerLowest(Arrays.asList("self", "down"), true, "").getName());
        // the MOTD is checked, the first server's too, only when asked
        assertNull(service.getPriorityServerLowest(Arrays.asList("self", "down"), true, "ADMIN"));
        assertEquals("down", service.getPriorityServerLowest(Arrays.asList("self", "down"), false, "ADMIN").getName());
        try {
            service.getServer("nowhere");
            throw new AssertionError("an unknown server was found");
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void placeholdersGiveThePrefixAndTheOnlineOfAServer() {
        s.run("lp user Pre parent set premium");
        s.run("join Pre");
        s.ticks(20);
        // Players joined by other tests stay on the shared server, so the expected count is read
        // instead of fixed.
        String online = String.valueOf(s.server.getOnlinePlayers().size());
        assertTrue(s.run("papi parse Pre %dream_player_prefix%").contains("[CONSOLE] §9Premium"));
        assertTrue(s.run("papi parse Pre %dream_server_online_self% из 20").contains("[CONSOLE] " + online + " из 20"));
        // An unknown server turns the placeholder into its bare identifier, while an unknown
        // player leaves it as typed.
        assertTrue(s.run("papi parse Pre %dream_server_online_nowhere%").contains("[CONSOLE] server_online_nowhere"));
        assertTrue(s.run("papi parse Nobody %dream_player_prefix%").contains("[CONSOLE] %dream_player_prefix%"));
    }
}
