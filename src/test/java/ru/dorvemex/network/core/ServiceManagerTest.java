/*
 * Checks which services ServiceManager starts on the default HUB, and that a second default
 * registration and a registration under the wrong interface are refused. Once a CommandService is
 * registered by hand, only commands added with a group run, and only for that group or above.
 * HideState.update is checked through the show and hide lines printed for one viewer as the state
 * goes from NONE to ALL.
 */
package ru.dorvemex.network.core;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.bukkit.entity.Player;
import org.junit.BeforeClass;
import org.junit.Test;

import ru.dorvemex.network.core.service.ServiceManager;
import ru.dorvemex.network.core.service.account.lobby.HideState;
import ru.dorvemex.network.core.service.commands.CommandService;
import ru.dorvemex.network.core.service.commands.ICommandService;
import ru.dorvemex.network.core.service.account.group.PlayerGroup;
import ru.dorvemex.network.core.service.hub.IHubService;
import ru.dorvemex.network.core.service.security.ISecurityService;
import ru.dorvemex.network.core.service.server.IServerService;

/**
 * ServiceManager and ICommandService (job 25), HideState (job 26), on the default HUB.
 */
public class ServiceManagerTest {

    private static StandIn s;

    @BeforeClass
    public static void start() throws Exception {
        s = StandIn.start();
    }

    /**
     * Returns true for either exception, so a test only requires a refusal, not its kind.
     */
    private static boolean throwsIllegal(Runnable call) {
        try {
            call.run();
            return false;
        } catch (IllegalArgumentException | IllegalStateException e) {
            return true;
        }
    }

    @Test
    public void theHubRunsItsDefaultServicesOnce() {
        assertTrue(IServerService.get().isEnable());
        assertTrue(IHubService.get().isEnable());
        assertTrue(ServiceManager.<ISecurityService>getService(ISecurityService.class).isEnable());
        // The start already registered the defaults, so a second registration is refused.
        assertTrue(throwsIllegal(ServiceManager::registerDefaultService));
        assertTrue(throwsIllegal(() -> ServiceManager.registerService(IHubService.class, new CommandService())));
    }

    @Test
    public void theCommandServiceLetsOnlyListedCommandsThroughByGroup() {
        // The command service is not among the HUB defaults: getting it fails until this test
        // registers one.
        assertTrue(throwsIllegal(ICommandService::get));
        ServiceManager.registerService(ICommandService.class, new CommandService());
        ICommandService.get().addCommandAces("me", PlayerGroup.player);
        ICommandService.get().addCommandAces("lag", PlayerGroup.dev);
        s.run("join Pleb");

        // "me" is open to the player group, while "lag" needs dev, so the player gets the group
        // notice and the command does not run.
        assertTrue(s.run("as Pleb /me").contains("inventory \"Профиль\""));
        String lag = s.run("as Pleb /lag");
        assertTrue(lag.contains("§aДанная команда доступна от группы §9Разработчик и выше!"));
        assertFalse(lag.contains("Информация о работе сервера"));
        // A command never added is reported as unknown and does not run.
        String invsee = s.run("as Pleb /invsee Pleb");
        assertTrue(invsee.contains("§7Неизвестная команда, дружок."));
        assertFalse(invsee.contains("inventory"));
        // a DreamCommand is listed with its group, under its aliases too
        assertTrue(s.run("as Pleb /hub").contains("plugin message BungeeCord: Connect | hub"));
        // "/hub" passes without being added here, while "/bc" gets the dev group notice.
        assertTrue(s.run("as Pleb /bc привет").contains("§aДанная команда доступна от группы §9Разработчик и выше!"));
        s.run("lp user Pleb parent set dev");
        assertTrue(s.run("as Pleb /lag").contains("Информация о работе сервера"));
    }

    @Test
    public void hideStateShowsAllDonatorsAndStaffStaffOrNobody() {
        s.run("join Viewer");
        s.run("join Simple");
        s.run("lp user Donor parent set vip");
        s.run("join Donor");
        s.run("lp user Staff parent set builder");
        s.run("join Staff");
        Player viewer = s.player("Viewer");

        String none = s.output(() -> HideState.update(viewer, HideState.NONE));
        // The viewer is never hidden from themselves.
        assertTrue(none.contains("[Viewer] no longer sees Simple") && none.contains("[Viewer] no longer sees Staff"));
        assertFalse(none.contains("no longer sees Viewer"));
        String donate = s.output(() -> HideState.update(viewer, HideState.DONATE));
        assertTrue(donate.contains("sees Donor again") && donate.contains("sees Staff again"));
        // Only changes are printed: Simple stays hidden under DONATE, so no line names it.
        assertFalse(donate.contains("Simple"));
        String staff = s.output(() -> HideState.update(viewer, HideState.STAFF));
        assertTrue(staff.contains("[Viewer] no longer sees Donor"));
        // Staff stays visible from DONATE to STAFF, so no line names them.
        assertFalse(staff.contains("Staff"));
        String all = s.output(() -> HideState.update(viewer, HideState.ALL));
        assertTrue(all.contains("sees Simple again") && all.contains("sees Donor again"));
    }
}
