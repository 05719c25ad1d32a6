/*
 * Checks the player tables through MySQLWorker's static calls against the database that a started
 * StandIn connects to. StandIn empties the tables at start, so each test begins with no rows, and
 * the tests use different player names because the class shares one start.
 */
package ru.dorvemex.network.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cv.bloody.ua.dreamnetwork.core.MySQL.MySQLRequest;
import cv.bloody.ua.dreamnetwork.core.MySQL.MySQLWorker;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The stats and ignore tables of MySQLWorker (job 24), as Main.initDataBase sets them up.
 */
public class MySQLWorkerTest {

    /**
     * Only the started plugin and its database connection are needed here, so the returned StandIn
     * is dropped.
     */
    @BeforeClass
    public static void start() throws Exception {
        StandIn.start();
    }

    @Test
    public void ignoreTogglesOneDirection() {
        // Ignoring works in one direction only, and a second call with the same pair undoes the
        // first.
        MySQLWorker.Ignore_UnIgnore_Player("Anna", "Boris");
        assertTrue(MySQLWorker.isIgnoredPlayer("Anna", "Boris"));
        assertFalse(MySQLWorker.isIgnoredPlayer("Boris", "Anna"));
        MySQLWorker.Ignore_UnIgnore_Player("Anna", "Boris");
        assertFalse(MySQLWorker.isIgnoredPlayer("Anna", "Boris"));
    }

    @Test
    public void setCreatesTheRowWithDefaultsThenSetsAColumn() {
        // A player with no row gives null, so the first set call has to create the row with its
        // defaults before anything is read back.
        assertNull(MySQLWorker.getMySQLRequest("Vera"));
        MySQLWorker.set("Vera", "Is_MSG_Enable", -1, null);
        MySQLRequest created = MySQLWorker.getMySQLRequest("Vera");
        assertTrue(created.Is_MSG_Enable());
        assertEquals("{player}", created.getJoin_message());
        assertTrue(created.Is_Join_Message_Enable());

        MySQLWorker.set("Vera", "Is_MSG_Enable", 0, null);
        MySQLWorker.set("Vera", "Join_message", 5, "Привет, {player}");
        MySQLRequest changed = MySQLWorker.getMySQLRequest("Vera");
        assertFalse(changed.Is_MSG_Enable());
        assertEquals("Привет, {player}", changed.getJoin_message());
    }
}
