/*
 * Starts its own server, since the test stops it, with status ADMIN written into config.yml. It
 * checks that the tables exist and that a direct ping reports the stored status. It then checks
 * that stopping saves profile gold to the database and the changed status back to config.yml.
 */
package ru.dorvemex.network.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

import ru.dorvemex.network.core.service.account.IAccountService;
import ru.dorvemex.network.core.service.server.CraftDreamServer;

public class StartStopTest {

    @Test
    public void startCreatesTablesAndStopSavesProfilesAndConfigs() throws Exception {
        StandIn s = StandIn.start(c -> c.replace("status: ALL", "status: ADMIN"), h -> h);
        File data = new File(s.folder, "plugins/DreamNetworkCore");
        assertTrue(new File(data, "config.yml").exists());
        for (String table : new String[]{"CORE_PLAYERS", "SECURITY_PLAYER", "players_stats", "players_ignore"})
            assertEquals(table, StandIn.query("SHOW TABLES LIKE '" + table + "'"));

        // the status kept in config.yml reaches the ping before any command
        CraftDreamServer self = new CraftDreamServer("self", "localhost", s.port);
        self.update();
        assertEquals("ADMIN", self.getMOTD());

        s.run("join Steve");
        IAccountService.get().getProfile("Steve").addGolds(7, false);
        s.run("server_status DEVELOPER");
        s.run("stop");
        // One tick is enough for the stop to finish, and it returns what disabling printed.
        String out = s.ticks(1);

        assertTrue(out.contains("Disabling DreamNetworkCore"));
        assertTrue(s.server.isStopped());
        assertFalse(IAccountService.get().isEnable());
        // 50 from WELCOME plus the 7 added gives 57, read from the saved row.
        assertEquals(57, Double.parseDouble(StandIn.query("SELECT gold FROM CORE_PLAYERS WHERE player_name='Steve'")), 0);
        assertTrue(StandIn.read(new File(data, "config.yml")).contains("status: DEVELOPER"));
    }
}
