/*
 * A player-shaped NPC built from an NMS EntityPlayer with a skin, together with a hologram; on
 * creation it adds itself to the manager's map by entity id. NPCManager calls show and destroy as
 * players enter and leave range, and calls lookNPC to turn the NPC toward nearby viewers. Each of
 * these sends packets only to the one player given. On a player's first show, the NPC's profile
 * name is also placed in scoreboard teams that hide name tags and set a color prefix. Setters
 * return the NPC so they can be chained, and clicks go to an optional NPCClick.
 */
package ru.dorvemex.network.core.api.npc;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.server.v1_12_R1.EntityPlayer;
import net.minecraft.server.v1_12_R1.MinecraftServer;
import net.minecraft.server.v1_12_R1.NBTTagCompound;
import net.minecraft.server.v1_12_R1.NBTTagList;
import net.minecraft.server.v1_12_R1.Packet;
import net.minecraft.server.v1_12_R1.PacketPlayOutEntity;
import net.minecraft.server.v1_12_R1.PacketPlayOutEntityDestroy;
import net.minecraft.server.v1_12_R1.PacketPlayOutEntityHeadRotation;
import net.minecraft.server.v1_12_R1.PacketPlayOutNamedEntitySpawn;
import net.minecraft.server.v1_12_R1.PacketPlayOutPlayerInfo;
import net.minecraft.server.v1_12_R1.PlayerConnection;
import net.minecraft.server.v1_12_R1.PlayerInteractManager;
import net.minecraft.server.v1_12_R1.WorldServer;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_12_R1.CraftServer;
import org.bukkit.craftbukkit.v1_12_R1.CraftWorld;
import org.bukkit.craftbukkit.v1_12_R1.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_12_R1.inventory.CraftItemStack;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scoreboard.NameTagVisibility;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

import ru.dorvemex.network.core.DreamNetworkCoreBukkit;
import ru.dorvemex.network.core.api.hologram.Hologram;
import ru.dorvemex.network.core.utils.Skin;

public class NPC {

    /**
     * The packets below are built from this entity; it is not added to the world here.
     */
    private EntityPlayer entityPlayer;
    /**
     * Random for each NPC; it is also the profile id and the source of name.
     */
    private UUID uuid = UUID.randomUUID();
    /**
     * Players who have been sent the spawn; NPCManager adds and removes them.
     */
    private Set<Player> views = new HashSet<>();
    /**
     * Range in blocks within which NPCManager shows the NPC.
     */
    private int distance;
    private NPCClick npcClick;
    /**
     * Players whose scoreboard already holds this NPC's team entries, so show sets up the teams
     * once per player.
     */
    private Set<Player> hasTeam = new HashSet<>();
    private Hologram hologram;
    private String name;
    private boolean look;
    private Location location;
    /**
     * Range in blocks for head turning, 4 by default; it is used only when look is on.
     */
    private int look_distance;
    private boolean glow;
    /**
     * Chooses the glow_ team and its prefix when a player first sees the NPC.
     */
    private ChatColor color;

    public NPC(List<String> text, Location location, String value, String signed, int distance, int hologramDistance) {
        this.distance = distance;
        // The first 10 hex digits of the uuid: for 123e4567-e89b-... it is 123e4567e8. As the
        // profile name, it is also the scoreboard entry that the teams in show match.
        this.name = this.uuid.toString().replace("-", "").substring(0, 10);
        // The hologram sits 0.2 blocks below the NPC; hologramDistance is its range.
        this.hologram = new Hologram(location.clone().subtract(0, 0.2, 0), text, hologramDistance);
        this.look = false;
        this.glow = false;
        this.look_distance = 4;
        this.location = location;
        this.color = ChatColor.WHITE;

        // Casts to CraftBukkit classes to reach the server and world internals, which works only
        // on a v1_12_R1 CraftBukkit server.
        MinecraftServer minecraftServer = ((CraftServer) Bukkit.getServer()).getServer();
        WorldServer worldServer = ((CraftWorld) location.getWorld()).getHandle();

        GameProfile gameProfile = new GameProfile(this.uuid, name);
        this.entityPlayer = new EntityPlayer(minecraftServer, worldServer, gameProfile, new PlayerInteractManager(worldServer));
        // Position and facing come from the location; show reuses this yaw for its head rotation
        // packet.
        this.entityPlayer.setLocation(location.getX(), location.getY(), location.getZ(), location.getYaw(), location.getPitch());

        // The skin property goes on the same profile object given to the entity, with value and
        // signature as passed.
        gameProfile.getProperties().put("textures", new Property("textures", value, signed));

        // The NPC enters the manager's map as soon as it is built, keyed by entity id. The manager
        // must therefore already exist, and the next track pass may show the NPC.
        DreamNetworkCoreBukkit.getNpcManager().getNpcManager().put(entityPlayer.getId(), this);
    }

    public NPC(List<String> text, Location location, Skin skin, int distance, int hologramDistance) {
        this(text, location, skin.getValue(), skin.getSignature(), distance, hologramDistance);
    }

    /**
     * Builds a player head (SKULL, damage 3) with a fixed texture under
     * SkullOwner.Properties.textures and no signature, and an Id made from that texture. Any
     * existing tag is reused.
     */
    public static ItemStack applySkullTexture() {

        net.minecraft.server.v1_12_R1.ItemStack item = CraftItemStack.asNMSCopy(new ItemStack(Material.SKULL, 1, (short) 3));
        NBTTagCompound tag = null;

        if (item.hasTag())
            tag = item.getTag();
        else
            tag = new NBTTagCompound();

        NBTTagCompound skullOwner = new NBTTagCompound();

        NBTTagCompound properties = new NBTTagCompound();
        NBTTagList textures = new NBTTagList();

        NBTTagCompound texture = new NBTTagCompound();
        String value = "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvNmNlZjlhYTE0ZTg4NDc3M2VhYzEzNGE0ZWU4OTcyMDYzZjQ2NmRlNjc4MzYzY2Y3YjFhMjFhODViNyJ9fX0=";
        texture.setString("Value", value);

        textures.add(texture);
        properties.set("textures", textures);
        skullOwner.set("Properties", properties);
        // The client builds the head's profile only when it has a name or an id: the id follows the texture.
        skullOwner.setString("Id", UUID.nameUUIDFromBytes(value.getBytes()).toString());
        tag.set("SkullOwner", skullOwner);
        item.setTag(tag);

        return CraftItemStack.asBukkitCopy(item);
    }

    /**
     * The name arguments become the hologram lines; the show range and the hologram range are both
     * 48.
     */
    public NPC(Location location, String value, String signed, String... name) {
        this(Arrays.asList(name), location, value, signed, 48, 48);
    }

    public NPC(List<String> text, Location location) {
        // Uses one built-in skin with its signature, and ranges of 48.
        this(text, location, "ewogICJ0aW1lc3RhbXAiIDogMTYwNTk4NjcwMzgxMCwKICAicHJvZmlsZUlkIiA6ICIwNGFjOTIyY2I3YmM0NDQ2ODk2N2Q1NDdkNjUwMmNkYiIsCiAgInByb2ZpbGVOYW1lIiA6ICJEZW1pX0NyYWZ0Q2hvcHMiLAogICJzaWduYXR1cmVSZXF1aXJlZCIgOiB0cnVlLAogICJ0ZXh0dXJlcyIgOiB7CiAgICAiU0tJTiIgOiB7CiAgICAgICJ1cmwiIDogImh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvNjIyZjYyZjBhY2QxNDRlNjA5N2RlNmJiOTZkNWE0ZmRmM2IyNjJlOGMxNTI1ZWYxNjc5OGYwNzUzNjRiODdlZCIKICAgIH0KICB9Cn0=",
                "xRCTPAY2qQ6waE41zxaFQ53nrrjcPmy0AEdw9UkmRNbN+1v+LaI8btFRW/a7P8EhsHFgldWYxpIcn35eKNpBEx26U2JIUleXSsTF3bZVdzRJalDxlP17DpiJ/XuqPE3E8NrHrXDm8P+lVL9Vf5K8HDED1xeCdin8hz59ARB3r7KCIF/H+0P9d/3SgvuAUBnIiHH1bLBhCoEo2QVAlEOrBl1kTpnVLQYfigbZVl2VMBxgk6FYY4OoW9mQaW+oU4O57CPAW3yRJpog0SImzDSLr4ymgUVpBp7AtPenRwy/OtC+2m6Ljj9RbkwCVz2vAoj8WO1ZSwov2LDxzbbx9FkGXvTFWQ/MlVkK+rfEcchKuGYv/IKTpTpc1C5P8P+qCKK/osA17htzWom1X5E+Vbp3rcvGawfvGFn1D5Jai6qVp7vF5PFg/1oYWTHedxrV5jg4bNrPLT+f1t3mOmQr2ScirYQaPEboHvT9ne08Ocqvrzs4b8Qzlotbhrv1rf8maem1y4BLMQX0n9Z1un2CCI0N3v3ryNsdeCJUakWmVhMi4Ox2A/b3UJzfC3x24NvbydRRv5YBpq7aoKEoRyiBlt2sA9AYPxcgy/hQz9SF2eYTTeZElPrqSC+B1vYs0FGeNffttgOkfCgIO1K/36A6z6opxFO9SuXPe0jwJLZsCvPuqI8=", 48, 48);
    }

    public NPC(List<String> text, Location location, int distance) {
        // Same built-in skin, with distance used as both the show range and the hologram range.
        this(text, location, "ewogICJ0aW1lc3RhbXAiIDogMTYwNTk4NjcwMzgxMCwKICAicHJvZmlsZUlkIiA6ICIwNGFjOTIyY2I3YmM0NDQ2ODk2N2Q1NDdkNjUwMmNkYiIsCiAgInByb2ZpbGVOYW1lIiA6ICJEZW1pX0NyYWZ0Q2hvcHMiLAogICJzaWduYXR1cmVSZXF1aXJlZCIgOiB0cnVlLAogICJ0ZXh0dXJlcyIgOiB7CiAgICAiU0tJTiIgOiB7CiAgICAgICJ1cmwiIDogImh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvNjIyZjYyZjBhY2QxNDRlNjA5N2RlNmJiOTZkNWE0ZmRmM2IyNjJlOGMxNTI1ZWYxNjc5OGYwNzUzNjRiODdlZCIKICAgIH0KICB9Cn0=",
                "xRCTPAY2qQ6waE41zxaFQ53nrrjcPmy0AEdw9UkmRNbN+1v+LaI8btFRW/a7P8EhsHFgldWYxpIcn35eKNpBEx26U2JIUleXSsTF3bZVdzRJalDxlP17DpiJ/XuqPE3E8NrHrXDm8P+lVL9Vf5K8HDED1xeCdin8hz59ARB3r7KCIF/H+0P9d/3SgvuAUBnIiHH1bLBhCoEo2QVAlEOrBl1kTpnVLQYfigbZVl2VMBxgk6FYY4OoW9mQaW+oU4O57CPAW3yRJpog0SImzDSLr4ymgUVpBp7AtPenRwy/OtC+2m6Ljj9RbkwCVz2vAoj8WO1ZSwov2LDxzbbx9FkGXvTFWQ/MlVkK+rfEcchKuGYv/IKTpTpc1C5P8P+qCKK/osA17htzWom1X5E+Vbp3rcvGawfvGFn1D5Jai6qVp7vF5PFg/1oYWTHedxrV5jg4bNrPLT+f1t3mOmQr2ScirYQaPEboHvT9ne08Ocqvrzs4b8Qzlotbhrv1rf8maem1y4BLMQX0n9Z1un2CCI0N3v3ryNsdeCJUakWmVhMi4Ox2A/b3UJzfC3x24NvbydRRv5YBpq7aoKEoRyiBlt2sA9AYPxcgy/hQz9SF2eYTTeZElPrqSC+B1vYs0FGeNffttgOkfCgIO1K/36A6z6opxFO9SuXPe0jwJLZsCvPuqI8=", distance, distance);
    }

    public EntityPlayer getEntityPlayer() {
        return this.entityPlayer;
    }

    public Set<Player> getViews() {
        return this.views;
    }

    public int getDistance() {
        return this.distance;
    }

    public void lookNPC(Player player) {

        // Points from the NPC toward the player. Cloning keeps the stored location unchanged, and
        // the subtraction works on the copy that getLocation returns.
        Location npcloc = location.clone().setDirection(player.getLocation().subtract(location.clone()).toVector());

        float yaw = npcloc.getYaw();
        float pitch = npcloc.getPitch();

        PlayerConnection connection = ((CraftPlayer) player).getHandle().playerConnection;

        // Angles are packed into a byte, where 256 steps make a full turn. Yaw 90 becomes 64; yaw
        // 270 gives 192, which the cast stores as -64, the same direction.
        connection.sendPacket(new PacketPlayOutEntityHeadRotation(entityPlayer, (byte) ((yaw * 256f) / 360)));
        // The previous packet turns the head; this one sets the entity's yaw and pitch, for
        // example pitch 45 becomes 32.
        connection.sendPacket(new PacketPlayOutEntity.PacketPlayOutEntityLook(entityPlayer.getId(), (byte) ((yaw * 256f) / 360), (byte) ((pitch * 256f) / 360), true));
    }

    public void show(Player player) {

        // Flag 6 is set only when glow is on; nothing here clears it.
        if (this.glow)
            entityPlayer.setFlag(6, true);

        // The info entry is sent before the spawn because the client needs the profile and skin to
        // draw a player entity.
        PacketPlayOutPlayerInfo addPlayerInfo = new PacketPlayOutPlayerInfo(PacketPlayOutPlayerInfo.EnumPlayerInfoAction.ADD_PLAYER, entityPlayer);
        PacketPlayOutNamedEntitySpawn packetPlayOutNamedEntitySpawn = new PacketPlayOutNamedEntitySpawn(entityPlayer);
        final PacketPlayOutPlayerInfo removePlayerInfo = new PacketPlayOutPlayerInfo(PacketPlayOutPlayerInfo.EnumPlayerInfoAction.REMOVE_PLAYER, entityPlayer);

        PlayerConnection connection = ((CraftPlayer) player).getHandle().playerConnection;

        // Teams are set on the player's own scoreboard once per player. A later setColor therefore
        // does not change the teams for players already in hasTeam.
        if (!hasTeam.contains(player)) {

            Scoreboard scoreboard = player.getScoreboard();
            Team npcs = null;

            for (Team team : scoreboard.getTeams()) {
                if (team.getName().equals("npcs")) {
                    npcs = team;
                    break;
                }
            }

            if (npcs == null)
                npcs = scoreboard.registerNewTeam("npcs");

            // Name tags are hidden, so the generated profile name never shows above the NPC.
            npcs.setNameTagVisibility(NameTagVisibility.NEVER);
            npcs.addEntry(name);

            Team glow = null;
            for (Team team : scoreboard.getTeams()) {
                if (team.getName().equals("glow_" + this.color.toString())) {
                    glow = team;
                    break;
                }
            }

            if (glow == null)
                glow = scoreboard.registerNewTeam("glow_" + this.color.toString());

            glow.setNameTagVisibility(NameTagVisibility.NEVER);
            // A ChatColor's string form is its color code, so the prefix colors the entity. The
            // same string forms the team name, giving one team per color.
            glow.setPrefix(this.color + "");
            glow.addEntry(name);

            hasTeam.add(player);
        }

        connection.sendPacket(addPlayerInfo);
        // spawn
        connection.sendPacket(packetPlayOutNamedEntitySpawn);
        // The head faces the yaw set at construction.
        connection.sendPacket(new PacketPlayOutEntityHeadRotation(entityPlayer, (byte) (entityPlayer.yaw * 256 / 360)));
        // remove from the tab list once the client has the entity
        new BukkitRunnable() {
            @Override
            public void run() {
                connection.sendPacket(removePlayerInfo);
            }
        }.runTaskLater(DreamNetworkCoreBukkit.getInstance(), 10);
    }

    public void update(List<String> line) {
        // Replaces the hologram's lines; the NPC entity itself is unchanged.
        this.hologram.update(line);
    }

    /**
     * Sends the destroy and the tab removal to this player only. Team entries and hasTeam stay, so
     * a later show skips team setup.
     */
    public void destroy(Player player) {
        PlayerConnection connection = ((CraftPlayer) player).getHandle().playerConnection;

        connection.sendPacket(new PacketPlayOutEntityDestroy(new int[]{this.entityPlayer.getId()}));
        connection.sendPacket(new PacketPlayOutPlayerInfo(PacketPlayOutPlayerInfo.EnumPlayerInfoAction.REMOVE_PLAYER, this.entityPlayer));
    }

    public void onClick(Player player) {
        // Does nothing until a handler is set.
        if (npcClick != null)
            npcClick.onNPCCLick(this, player);
    }

    public boolean hasClick() {
        return npcClick != null;
    }

    /**
     * Replaces any earlier handler.
     */
    public NPC addNPCClick(NPCClick npcClick) {
        this.npcClick = npcClick;
        return this;
    }

    /**
     * The Boolean is unboxed, so passing null throws NullPointerException.
     */
    public NPC setLook(Boolean look) {
        this.look = look;
        return this;
    }

    public NPC setGlowing(Boolean glow) {
        // Read only by show, so it affects players shown later, not current viewers.
        this.glow = glow;
        return this;
    }

    public NPC setColor(ChatColor color) {
        this.color = color;
        return this;
    }

    public boolean getLook() {
        return this.look;
    }

    public NPC setLookDistance(int d) {
        this.look_distance = d;
        return this;
    }

    public Location getLocation() {
        return this.location;
    }

    /**
     * Returns the head-turn range set by setLookDistance.
     */
    public int getLookLocation() {
        return this.look_distance;
    }
}
