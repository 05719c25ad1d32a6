// Stand-in for org.bukkit.World of the Bukkit 1.12.2 API; CraftWorld implements it.
package org.bukkit;

import java.util.List;

import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;

public interface World {

    String getName();

    Chunk[] getLoadedChunks();

    List<Entity> getEntities();

    List<LivingEntity> getLivingEntities();
}
