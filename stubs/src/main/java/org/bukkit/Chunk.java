// Stand-in for org.bukkit.Chunk of the Bukkit 1.12.2 API: a 16x16 column of the world.
package org.bukkit;

public interface Chunk {
}
