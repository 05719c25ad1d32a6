/*
 * Checks the /security confirmation on a shared StandIn whose config also lists Guesser and Lp at
 * 127.0.0.1. Players with * or luckperms.* are told to confirm on joining and have commands and
 * block breaks held until the password is accepted. The confirmed address is stored in
 * SECURITY_PLAYER, so a later join from it is not asked again.
 */
package ru.dorvemex.network.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * /security (job 14): players with * or luckperms.* confirm once per address, are held until then, and four
 * wrong passwords ban.
 */
public class SecurityTest {

    private static StandIn s;

    @BeforeClass
    public static void start() throws Exception {
        // op protection lets these operators act, so only the security check holds them
        s = StandIn.start(c -> c.replace("      ExampleAdmin: 127.0.0.1",
                "      ExampleAdmin: 127.0.0.1\n      Guesser: 127.0.0.1\n      Lp: 127.0.0.1"), h -> h);
    }

    @Test
    public void operatorsAreHeldUntilTheyConfirmOncePerAddress() throws Exception {
        assertTrue(s.run("join ExampleAdmin 127.0.0.1 *").contains("[ExampleAdmin] §c/security {пароль}"));
        assertFalse(s.run("as ExampleAdmin /me").contains("inventory"));
        assertTrue(s.run("break ExampleAdmin").contains("cancelled: BlockBreakEvent"));

        assertTrue(s.run("as ExampleAdmin /security change-me").contains("§aВы успешно подтвердили свою должность."));
        assertEquals("127.0.0.1", StandIn.query("SELECT addres FROM SECURITY_PLAYER WHERE player_name='ExampleAdmin'"));
        assertTrue(s.run("as ExampleAdmin /me").contains("inventory \"Профиль\""));

        s.run("quit ExampleAdmin");
        assertFalse(s.run("join ExampleAdmin 127.0.0.1 *").contains("/security"));
        assertFalse(s.run("break ExampleAdmin").contains("cancelled"));
    }

    @Test
    public void theFourthWrongPasswordBans() {
        s.run("join Guesser 127.0.0.1 *");
        // Each wrong password shows the running count out of three; the fourth kicks with a ban,
        // and the ban still holds on the next join.
        assertTrue(s.run("as Guesser /security a").contains("§cВы допустили §a1§7/§43§c ошибок"));
        assertTrue(s.run("as Guesser /security b").contains("§cВы допустили §62§7/§43§c ошибок"));
        assertTrue(s.run("as Guesser /security c").contains("§cВы допустили §c3§7/§43§c ошибок"));
        assertTrue(s.run("as Guesser /security d").contains("[Guesser] kicked: You are banned from this server! Reason: permission security"));
        assertTrue(s.run("join Guesser 127.0.0.1 *").contains("disconnected: You are banned"));
    }

    @Test
    public void onlyFullPermissionsAreChecked() {
        assertTrue(s.run("join Lp 127.0.0.1 luckperms.*").contains("[Lp] §c/security {пароль}"));
        assertFalse(s.run("join Pleb").contains("/security"));
        // A player without full permissions is not asked to confirm, and /security only answers
        // with a notice.
        assertTrue(s.run("as Pleb /security x").contains("§aБезопасность работает!"));
    }
}
