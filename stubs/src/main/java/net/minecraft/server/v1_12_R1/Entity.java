// Stand-in for net.minecraft.server.v1_12_R1.Entity of the Minecraft 1.12.2 server: an entity with its id, position, custom name and flags.
package net.minecraft.server.v1_12_R1;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class Entity {

    private static final AtomicInteger entityCount = new AtomicInteger();

    private final int id = entityCount.incrementAndGet();
    private final DataWatcher dataWatcher = new DataWatcher(this);
    public double locX, locY, locZ;
    public float yaw, pitch;
    private String customName = "";
    private boolean customNameVisible, invisible, noGravity;
    private byte flags;

    public int getId() {
        return id;
    }

    public void setLocation(double x, double y, double z, float yaw, float pitch) {
        this.locX = x;
        this.locY = y;
        this.locZ = z;
        this.yaw = yaw;
        this.pitch = pitch;
    }

    public void setCustomName(String name) {
        this.customName = name;
    }

    public void setCustomNameVisible(boolean visible) {
        this.customNameVisible = visible;
    }

    public void setInvisible(boolean invisible) {
        this.invisible = invisible;
    }

    public void setNoGravity(boolean noGravity) {
        this.noGravity = noGravity;
    }

    /**
     * Bit 5 is invisible, bit 6 glowing.
     */
    public void setFlag(int flag, boolean value) {
        flags = (byte) (value ? flags | 1 << flag : flags & ~(1 << flag));
    }

    public boolean getFlag(int flag) {
        return (flags & 1 << flag) != 0 || flag == 5 && invisible;
    }

    public DataWatcher getDataWatcher() {
        return dataWatcher;
    }

    /**
     * The fields a client is sent for this entity, as printed by the stand-in.
     */
    @Override
    public String toString() {
        // Prints only position, glow, invisibility, gravity and visible name, unlike the server's
        // Entity, whose toString gives class, name, id, world and position.
        return String.format("at %.2f %.2f %.2f", locX, locY, locZ) + (getFlag(6) ? " glowing" : "")
                + (getFlag(5) ? " invisible" : "") + (noGravity ? " no-gravity" : "")
                + (customNameVisible ? " name=\"" + customName + "\"" : "");
    }
}
