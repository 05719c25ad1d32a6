// Stand-in for net.minecraft.server.v1_12_R1.EntityPlayer of the Minecraft 1.12.2 server: a player entity, that of a connected player or one that exists only in packets.
package net.minecraft.server.v1_12_R1;

import com.mojang.authlib.GameProfile;

public class EntityPlayer extends Entity {

    private final GameProfile profile;
    public PlayerConnection playerConnection;

    /**
     * Only the profile is kept; server, world and manager are ignored here.
     */
    public EntityPlayer(MinecraftServer server, WorldServer world, GameProfile profile, PlayerInteractManager manager) {
        this.profile = profile;
    }

    public GameProfile getProfile() {
        return profile;
    }

    @Override
    public String toString() {
        return "name=" + profile.getName() + " " + super.toString();
    }
}
