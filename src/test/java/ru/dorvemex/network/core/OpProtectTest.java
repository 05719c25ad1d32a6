/*
 * Sends console lines to a shared StandIn and checks that a player joining with * from an address
 * not listed for that name is warned, has block, drop and click events cancelled, has chat
 * withheld and is moved back. Each test uses its own names, because joined players stay on the
 * shared server.
 */
package ru.dorvemex.network.core;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Op protection (job 15): players with * who are not listed with their address are held and told.
 */
public class OpProtectTest {

    private static final String MESSAGE = "§cВы не можете ничего делать: ваш аккаунт не в списке защищённых операторов.";
    private static StandIn s;

    @BeforeClass
    public static void start() throws Exception {
        s = StandIn.start();
    }

    @Test
    public void unlistedOperatorsAreHeldAndTold() {
        assertTrue(s.run("join Rogue 127.0.0.1 *").contains("[Rogue] " + MESSAGE));
        for (String action : new String[]{"break", "place", "drop", "rightclick"}) {
            String out = s.run(action + " Rogue");
            assertTrue(action, out.contains(MESSAGE) && out.contains("cancelled"));
        }
        // The warning reaches the sender, but no "<Rogue>" line is broadcast.
        String chat = s.run("as Rogue всем привет");
        assertTrue(chat.contains(MESSAGE));
        assertFalse(chat.contains("<Rogue>"));
        assertTrue(s.run("move Rogue 5 64 5").contains("[Rogue] moved back"));
    }

    @Test
    public void anUnlistedOperatorMayOnlyRunCommandsStartingWithSlashPSpace() {
        // A command passes only when it starts with "/p " including the space, and the match is
        // case-sensitive: "/pl", a bare "/p" and "/P x" are all held.
        s.run("join Rogue2 127.0.0.1 *");
        // the security check holds "/p x" too, but op protection lets it pass
        assertFalse(s.run("as Rogue2 /p x").contains(MESSAGE));
        for (String command : new String[]{"/pl", "/p", "/P x", "/me"})
            assertTrue(command, s.run("as Rogue2 " + command).contains(MESSAGE));
    }

    @Test
    public void listedOperatorsGetTheListAndOnlyFromTheirAddress() {
        String join = s.run("join ExampleAdmin 127.0.0.1 *");
        assertTrue(join.contains("[ExampleAdmin] ExampleAdmin: 127.0.0.1"));
        assertFalse(join.contains(MESSAGE));
        assertFalse(s.run("move ExampleAdmin 5 64 5").contains("moved back"));
        s.run("quit ExampleAdmin");
        assertTrue(s.run("join ExampleAdmin 127.0.0.2 *").contains(MESSAGE));

        // A player who joins without permissions is untouched.
        s.run("join Pleb");
        assertFalse(s.run("break Pleb").contains("cancelled"));
    }
}
