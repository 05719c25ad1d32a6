// Stand-in for net.minecraft.server.v1_12_R1.EntityArmorStand of the Minecraft 1.12.2 server: an armor stand entity.
package net.minecraft.server.v1_12_R1;

import java.util.EnumMap;
import java.util.Map;

public class EntityArmorStand extends Entity {

    private final Map<EnumItemSlot, ItemStack> equipment = new EnumMap<>(EnumItemSlot.class);

    /**
     * The world argument is dropped, unlike the server's armor stand, which keeps it.
     */
    public EntityArmorStand(WorldServer world, double x, double y, double z) {
        setLocation(x, y, z, 0, 0);
    }

    public void setEquipment(EnumItemSlot slot, ItemStack item) {
        equipment.put(slot, item);
    }

    @Override
    public String toString() {
        return "ArmorStand " + super.toString() + (equipment.isEmpty() ? "" : " wearing " + equipment);
    }
}
