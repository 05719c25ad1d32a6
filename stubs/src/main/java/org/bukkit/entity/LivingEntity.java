// Stand-in for org.bukkit.entity.LivingEntity of the Bukkit 1.12.2 API.
package org.bukkit.entity;

public interface LivingEntity extends Entity {
}
