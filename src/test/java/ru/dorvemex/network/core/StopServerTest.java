/*
 * Starts its own server and checks, in one captured output, that the countdown, the hub transfer
 * and the disable come in that order.
 */
package ru.dorvemex.network.core;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * /stop_server (job 13).
 */
public class StopServerTest {

    @Test
    public void stopServerCountsDownSendsPlayersToTheHubAndShutsDown() throws Exception {
        StandIn s = StandIn.start();
        s.run("join Steve");
        s.run("stop_server 2");
        String out = s.ticks(100);
        int two = out.indexOf("[Steve] §dСервер перезагрузится через §42§d секунд");
        int one = out.indexOf("[Steve] §dСервер перезагрузится через §41§d секунд");
        int hub = out.indexOf("[Steve] plugin message BungeeCord: Connect | hub");
        int stop = out.indexOf("Disabling DreamNetworkCore");
        // A missing line gives -1 from indexOf, which breaks the chain of comparisons.
        assertTrue(out, two >= 0 && two < one && one < hub && hub < stop);
        assertTrue(s.server.isStopped());
    }
}
