/*
 * Shows lines of text to one player as invisible, gravity-free armor stands with wheat in the head
 * slot, sent as packets to that player only. Built holograms join the manager's personal list,
 * whose tracking task uses isLoc and the view flag to decide when to call show and destroy. update
 * renames the stands and resends their metadata, and moveTo shifts every stand to a new base with
 * relative move packets.
 */
package ru.dorvemex.network.core.api.hologram;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.v1_12_R1.EntityArmorStand;
import net.minecraft.server.v1_12_R1.EnumItemSlot;
import net.minecraft.server.v1_12_R1.Packet;
import net.minecraft.server.v1_12_R1.PacketPlayOutEntity;
import net.minecraft.server.v1_12_R1.PacketPlayOutEntityDestroy;
import net.minecraft.server.v1_12_R1.PacketPlayOutEntityMetadata;
import net.minecraft.server.v1_12_R1.PacketPlayOutSpawnEntityLiving;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_12_R1.CraftWorld;
import org.bukkit.craftbukkit.v1_12_R1.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_12_R1.inventory.CraftItemStack;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

import ru.dorvemex.network.core.DreamNetworkCoreBukkit;

public class PersonalHologram {
	private List<EntityArmorStand> entitylist = new ArrayList<EntityArmorStand>();
	private List<String> lines;
	private Location location;
	private Player player;
	/**
	 * True once spawn packets have been sent; the manager flips it together with show and destroy.
	 */
	private boolean view;
	private int distance;
	private double DISTANCE = 0.25;

	public PersonalHologram(Location location, List<String> text, int distance, Player player) {
		this.player = player;
		this.distance = distance;
		view = false;
		this.lines = text;
		this.location = location;
		create();
		DreamNetworkCoreBukkit.getHologramManager().getPersonalHologramManager().add(this);
	}

	public PersonalHologram(Location location, List<String> text, Player player) {
		// Default view radius of 48 blocks.
		this(location, text, 48, player);
	}

	public void update(List<String> text) {
		// The stand count is fixed at creation, so text of another length is rejected and leaves
		// the hologram unchanged.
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
			((CraftPlayer) player).getHandle().playerConnection.sendPacket(metadataPacket);
		}
	}

	public Player getPlayer() {
		return player;
	}

	public int getDistance() {
		return distance;
	}

	public Location getLocation() {
		return location;
	}

	public boolean getView() {
		return view;
	}

	public void setView(boolean view) {
		this.view = view;
	}

	public void show() {
		for (EntityArmorStand armor : entitylist) {
			PacketPlayOutSpawnEntityLiving packet = new PacketPlayOutSpawnEntityLiving(armor);
			((CraftPlayer) player).getHandle().playerConnection.sendPacket(packet);
		}
	}

	public void destroy() {
		for (EntityArmorStand armor : entitylist) {
			PacketPlayOutEntityDestroy packet = new PacketPlayOutEntityDestroy(new int[] { armor.getId() });
			((CraftPlayer) player).getHandle().playerConnection.sendPacket(packet);
		}
	}

	/**
	 * Stands are placed from the new base, starting 0.25 per extra line above it and stepping down
	 * 0.25 per stand. Each stand is sent its step from where it stood, in 1/4096 of a block.
	 */
	public void moveTo(Location location) {
		this.location = location;
		// Stands are walked in creation order, top first, so each one keeps its height in the
		// stack.
		Location loc = this.location.clone().add(0, DISTANCE * (lines.size() - 1), 0);
		for (EntityArmorStand armor : entitylist) {
			// Old coordinates are read before setLocation overwrites them, since the packet
			// carries only the difference.
			double x = armor.locX, y = armor.locY, z = armor.locZ;
			// Moving the base 1 block up gives each stand a y step of 4096 units; a short holds
			// steps of up to about 8 blocks, since 32767 / 4096 is just under 8.
			armor.setLocation(loc.getX(), loc.getY(), loc.getZ(), loc.getYaw(), loc.getPitch());
			((CraftPlayer) player).getHandle().playerConnection
					.sendPacket(new PacketPlayOutEntity.PacketPlayOutRelEntityMove(armor.getId(),
							(short) ((loc.getX() - x) * 4096), (short) ((loc.getY() - y) * 4096), (short) ((loc.getZ() - z) * 4096),
							true));
			loc.subtract(0, DISTANCE, 0);
		}
	}

	/**
	 * True while the owner is in the hologram's world, within distance blocks of its base location.
	 */
	public boolean isLoc() {
		// The world is compared first because Location.distance throws for locations in different
		// worlds; range is measured from the base, not from each line.
		return location.getWorld().equals(player.getLocation().getWorld())
				&& location.distance(player.getLocation()) <= distance;
	}

	public List<EntityArmorStand> getEntitylist() {
		return entitylist;
	}

	private void create() {
		// With two lines the first stand sits 0.25 above the base and gets the last line, and the
		// next sits on the base with the first line.
		Location loc = this.location.clone().add(0, DISTANCE * (lines.size() - 1), 0);
		for (int i = lines.size() - 1; i >= 0; i--) {
			EntityArmorStand entity = new EntityArmorStand(((CraftWorld) loc.getWorld()).getHandle(), loc.getX(),
					loc.getY(), loc.getZ());
			entity.setCustomName(lines.get(i));
			entity.setCustomNameVisible(true);
			entity.setEquipment(EnumItemSlot.HEAD, CraftItemStack.asNMSCopy(new ItemStack(Material.WHEAT)));
			entity.setInvisible(true);
			entity.setNoGravity(true);
			entitylist.add(entity);
			loc.subtract(0, DISTANCE, 0);
		}
	}
}
