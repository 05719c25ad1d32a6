/*
 * Starts a server with server_type changed from HUB to LOBBY, builds holograms and NPCs in its
 * world, and reads the packets each player is sent over the ticks. A viewer in range gets spawn
 * packets. One who leaves the range, changes world or quits gets destroy packets or nothing more.
 * Clicks are sent as use packets with an entity id and reach the click action one tick later.
 */
package ru.dorvemex.network.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_12_R1.CraftWorld;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.Team;
import org.junit.BeforeClass;
import org.junit.Test;

import ru.dorvemex.network.core.api.hologram.Hologram;
import ru.dorvemex.network.core.api.hologram.PersonalHologram;
import ru.dorvemex.network.core.api.npc.NPC;

/**
 * Holograms (job 18) and the NPC API (job 19), shown by packets and clicked through the player's channel.
 */
public class HologramNpcTest {

    private static StandIn s;

    @BeforeClass
    public static void start() throws Exception {
        // The first function edits the main config text; the second leaves the hub file as it is.
        s = StandIn.start(c -> c.replace("server_type: HUB", "server_type: LOBBY"), h -> h);
    }

    @Test
    public void theFunctionHologramShowsEachPlayerTheirNameAndLocation() {
        s.run("join Holo");
        // Twenty ticks, one second, let the periodic display run before the output is read.
        String shown = s.ticks(20);
        assertTrue(shown.contains("[Holo] packet SpawnEntityLiving"));
        assertTrue(shown.contains("at -3.50 63.00 20.50 invisible no-gravity name=\"Holo\""));
        s.run("move Holo 1 64 2");
        // After the move the line shows the player's Location text, and the stand sits 0.25 higher
        // than before, at 63.25.
        assertTrue(s.ticks(20).contains("at -3.50 63.25 20.50 invisible no-gravity name=\"Location{world=CraftWorld{name=world},x=1.0,y=64.0,z=2.0"));
        s.run("move Holo 100 64 100");
        // At 100, 100 the player is far outside the hologram's range, so the stand is destroyed
        // for them.
        assertTrue(s.ticks(20).contains("[Holo] packet EntityDestroy"));
    }

    @Test
    public void aPersonalHologramMovesEachStandByItsStep() {
        s.run("join Mover");
        PersonalHologram holo = new PersonalHologram(new Location(Bukkit.getWorld("world"), 10, 64, 10), Arrays.asList("а", "б"), s.player("Mover"));
        int top = holo.getEntitylist().get(0).getId();
        // output gathers what is printed while the lambda runs.
        String moved = s.output(() -> holo.moveTo(new Location(Bukkit.getWorld("world"), 11, 64, 10)));
        // A one-block move in x is sent as a relative move by 1.0 rather than as a new spawn.
        assertTrue(moved.contains("[Mover] packet RelEntityMove id=" + top + " by 1.0 0.0 0.0"));
    }

    @Test
    public void viewersInAnotherWorldOrGoneAreSentNothingMore() {
        Hologram hologram = new Hologram(new Location(Bukkit.getWorld("world"), 60, 64, 60), 5, "строка");
        NPC npc = new NPC(Collections.singletonList("Гид"), new Location(Bukkit.getWorld("world"), 60, 64, 62), 5).setLook(true);
        int stand = hologram.getEntitylist().get(0).getId();
        int id = npc.getEntityPlayer().getId();
        s.run("join Walker");
        s.run("move Walker 60 64 61");
        s.ticks(20);
        // The new CraftWorld named world_nether keeps the same coordinates, so only the world
        // changes.
        s.player("Walker").teleport(new Location(new CraftWorld("world_nether", s.server), 60, 64, 61));
        String away = s.ticks(20);
        assertTrue(away.contains("[Walker] packet EntityDestroy ids=[" + stand + "]"));
        assertTrue(away.contains("[Walker] packet EntityDestroy ids=[" + id + "]"));

        s.player("Walker").teleport(new Location(Bukkit.getWorld("world"), 60, 64, 61));
        // Back in the same world, the NPC is spawned again for Walker.
        assertTrue(s.ticks(20).contains("[Walker] packet NamedEntitySpawn id=" + id));
        Player walker = s.player("Walker");
        s.run("quit Walker");
        // After the quit, a hologram update must send nothing to Walker.
        assertFalse(s.output(() -> hologram.update("другая")).contains("[Walker]"));
        // the stand-in prints no repeated look, so the NPC's viewers tell
        assertFalse(npc.getViews().contains(walker));
    }

    @Test
    public void sharedHologramsShowByDistanceAndTakeClicks() {
        List<String> clicks = new ArrayList<>();
        Hologram hologram = new Hologram(new Location(Bukkit.getWorld("world"), 30, 64, 30), 5, "верх", "низ")
                .addHoloClick((h, player) -> clicks.add(player.getName()));
        int stand = hologram.getEntitylist().get(0).getId();
        s.run("join Near");
        // At z 33 Near is 3 blocks away, inside the range of 5.
        s.run("move Near 30 64 33");
        String shown = s.ticks(20);
        assertTrue(shown.contains("[Near] packet SpawnEntityLiving id=" + stand + " ArmorStand at 30.00 64.25 30.00"));
        assertTrue(shown.contains("name=\"низ\""));

        s.run("use Near " + stand);
        // One tick runs the click that was scheduled from the channel read.
        s.ticks(1);
        assertEquals(Collections.singletonList("Near"), clicks);

        // the top stand holds the last line, after an update too
        assertTrue(s.output(() -> hologram.update("один", "два")).contains("[Near] packet EntityMetadata id=" + stand
                + " ArmorStand at 30.00 64.25 30.00 invisible no-gravity name=\"два\""));

        // At z 40 Near is 10 blocks away, past the range of 5.
        s.run("move Near 30 64 40");
        assertTrue(s.ticks(20).contains("[Near] packet EntityDestroy ids=[" + stand + "]"));
    }

    @Test
    public void npcsShowLookGlowInTheirColourAndTakeClicks() {
        List<String> clicks = new ArrayList<>();
        NPC npc = new NPC(Collections.singletonList("Тест"), new Location(Bukkit.getWorld("world"), -30, 64, -30), 10)
                .setLook(true).setGlowing(true).setColor(ChatColor.RED).addNPCClick((n, player) -> clicks.add(player.getName()));
        int id = npc.getEntityPlayer().getId();
        s.run("join Viewer");
        s.run("move Viewer -28 64 -30");
        String shown = s.ticks(20);
        assertTrue(shown.contains("[Viewer] packet NamedEntitySpawn id=" + id));
        assertTrue(shown.contains("at -30.00 64.00 -30.00 glowing"));
        // the viewer stands at +x, so the head turns to yaw 270, a quarter turn short of a full one: -64 as a byte
        assertTrue(shown.contains("[Viewer] packet EntityLook id=" + id + " yaw=-64 pitch=0"));
        Team glow = s.player("Viewer").getScoreboard().getTeams().stream()
                .filter(t -> t.getName().equals("glow_" + ChatColor.RED)).findFirst().get();
        assertEquals(ChatColor.RED.toString(), glow.getPrefix());
        assertEquals(1, glow.getEntries().size());

        s.run("use Viewer " + id);
        s.ticks(1);
        assertEquals(Collections.singletonList("Viewer"), clicks);

        // 30 blocks: past the NPC's own 10, short of the 48 that the default constructors use
        s.run("move Viewer -30 64 0");
        String gone = s.ticks(20);
        assertTrue(gone.contains("[Viewer] packet EntityDestroy ids=[" + id + "]"));
        // Once the NPC is destroyed for the viewer, its head turns are no longer sent.
        assertFalse(gone.contains("EntityLook id=" + id));
    }
}
