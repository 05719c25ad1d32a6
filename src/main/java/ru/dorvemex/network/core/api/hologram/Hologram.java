/*
 * Shows fixed lines of text to players as invisible, gravity-free armor stands with visible names,
 * stacked 0.25 blocks apart and sent only as packets. The stands are built once in the
 * constructor, and the hologram joins the manager's shared list, whose tracking task calls show
 * and destroy and keeps the views set as players come within or leave distance blocks. update
 * renames the stands and resends their metadata to current viewers, and onClick passes clicks to
 * an optional handler.
 */
package ru.dorvemex.network.core.api.hologram;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.server.v1_12_R1.EntityArmorStand;
import net.minecraft.server.v1_12_R1.Packet;
import net.minecraft.server.v1_12_R1.PacketPlayOutEntityDestroy;
import net.minecraft.server.v1_12_R1.PacketPlayOutEntityMetadata;
import net.minecraft.server.v1_12_R1.PacketPlayOutSpawnEntityLiving;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_12_R1.CraftWorld;
import org.bukkit.craftbukkit.v1_12_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;

import ru.dorvemex.network.core.DreamNetworkCoreBukkit;

public class Hologram {

	private List<EntityArmorStand> entitylist = new ArrayList<EntityArmorStand>();
	private List<String> lines;
	private Location location;
	private Set<Player> views;
	private int distance;
	/**
	 * Vertical gap between stacked lines, in blocks.
	 */
	private double DISTANCE = 0.25;

	private HologramClick hologramClick;

	public Hologram(Location location, int distance, String... text) {
		this(location, Arrays.asList(text), distance);
	}

	public Hologram(Location location, List<String> text, int distance) {
		views = new HashSet<Player>();
		this.distance = distance;
		this.lines = text;
		this.location = location;
		create();
		DreamNetworkCoreBukkit.getHologramManager().getHologramManager().add(this);
	}

	public Hologram(Location location, List<String> text) {
		// Default view radius of 48 blocks.
		this(location, text, 48);
	}

	public void update(String... text) {
		update(Arrays.asList(text));
	}

	public void update(List<String> text) {
		// The stand count is fixed at creation, so a list with a different number of lines is
		// rejected and nothing changes.
		if (lines.size() != text.size()) {
			System.out.println("Illegal argument to hologram");
			return;
		}
		lines = text;
		// create() put the last line in the first stand, so the names go in the same order
		int i = lines.size() - 1;
		for (EntityArmorStand armor : entitylist) {
			armor.setCustomName(lines.get(i));
			i--;
		}
		for (EntityArmorStand armor : entitylist) {
			PacketPlayOutEntityMetadata metadataPacket = new PacketPlayOutEntityMetadata(armor.getId(),
					armor.getDataWatcher(), false);
			for (Player p : getViews())
				((CraftPlayer) p).getHandle().playerConnection.sendPacket(metadataPacket);
		}
	}

	public int getDistance() {
		return distance;
	}

	public Location getLocation() {
		return location;
	}

	public Set<Player> getViews() {
		return views;
	}

	public void show(Player p) {
		// Spawn packets go only to this player; the views set is updated by the caller.
		for (EntityArmorStand armor : entitylist) {
			PacketPlayOutSpawnEntityLiving packet = new PacketPlayOutSpawnEntityLiving(armor);
			((CraftPlayer) p).getHandle().playerConnection.sendPacket(packet);
		}
	}

	public void destroy(Player p) {
		for (EntityArmorStand armor : entitylist) {
			PacketPlayOutEntityDestroy packet = new PacketPlayOutEntityDestroy(new int[] { armor.getId() });
			((CraftPlayer) p).getHandle().playerConnection.sendPacket(packet);
		}
	}

	public List<EntityArmorStand> getEntitylist() {
		return entitylist;
	}

	private void create() {
		// The top stand is placed first: with three lines it sits 0.5 above the base and gets the
		// last line, then each stand is 0.25 lower, so the first line sits on the base.
		Location loc = this.location.clone().add(0, DISTANCE * (lines.size() - 1), 0);
		for (int i = lines.size() - 1; i >= 0; i--) {
			EntityArmorStand entity = new EntityArmorStand(((CraftWorld) loc.getWorld()).getHandle(), loc.getX(),
					loc.getY(), loc.getZ());
			entity.setCustomName(lines.get(i));
			entity.setCustomNameVisible(true);
			entity.setInvisible(true);
			entity.setNoGravity(true);
			entitylist.add(entity);
			loc.subtract(0, DISTANCE, 0);
		}
	}

	public void onClick(Player player) {
		if(hologramClick != null){
			hologramClick.onHologramCLick(this, player);
		}
	}


	public Hologram addHoloClick(HologramClick hologramClick) {
		// Replaces any earlier handler and returns this so the call can be chained after
		// construction.
		this.hologramClick = hologramClick;
		return this;
	}
}
