// Stand-in for CraftBukkit's CraftWorld (v1_12_R1): the one world "world"; its entities are the online
// players, and the chunks they stand in are loaded.
package org.bukkit.craftbukkit.v1_12_R1;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.server.v1_12_R1.WorldServer;

import org.bukkit.Chunk;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;

public class CraftWorld implements World {

    private final String name;
    private final CraftServer server;
    private final WorldServer handle = new WorldServer();

    public CraftWorld(String name, CraftServer server) {
        this.name = name;
        this.server = server;
    }

    public WorldServer getHandle() {
        return handle;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Chunk[] getLoadedChunks() {
        Set<String> chunks = new HashSet<>();
        for (Player p : server.getOnlinePlayers()) {
            // Only the chunk each player stands in counts; a server also keeps spawn chunks and
            // those within view distance loaded.
            chunks.add(((int) Math.floor(p.getLocation().getX()) >> 4) + "," + ((int) Math.floor(p.getLocation().getZ()) >> 4));
        }
        return chunks.stream().map(key -> new Chunk() {
        }).toArray(Chunk[]::new);
    }

    @Override
    public List<Entity> getEntities() {
        return new ArrayList<>(server.getOnlinePlayers());
    }

    @Override
    public List<LivingEntity> getLivingEntities() {
        return new ArrayList<>(server.getOnlinePlayers());
    }

    @Override
    public String toString() {
        return "CraftWorld{name=" + name + "}";
    }
}
