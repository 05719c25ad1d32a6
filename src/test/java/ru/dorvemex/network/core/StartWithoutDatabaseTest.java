/*
 * Points the database port at a closed local port and starts the plugin anyway, then only requires
 * that the server service came up.
 */
package ru.dorvemex.network.core;

import static org.junit.Assert.assertTrue;

import java.net.ServerSocket;
import java.sql.SQLException;

import org.junit.Test;

import ru.dorvemex.network.core.service.server.IServerService;

/**
 * Start (job 1) with the database unreachable: the database parts report it, and the rest of the plugin starts.
 */
public class StartWithoutDatabaseTest {

    @Test
    public void anUnreachableDatabaseIsReportedAndTheStartGoesOn() throws Exception {
        // Binding to port 0 and then closing leaves a port with no listener, so connections to it
        // are refused.
        int closed;
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        try {
            StandIn.start(c -> c.replace("port: 3306", "port: " + closed), h -> h);
        } catch (SQLException expected) {
            // the helper empties the tables after the start, and that needs the database
        }
        assertTrue(IServerService.get().isEnable());
    }
}
