// Stand-in for org.bukkit.enchantments.Enchantment of the Bukkit 1.12.2 API.
package org.bukkit.enchantments;

/**
 * In Bukkit, Enchantment is an abstract class, not an enum.
 */
public enum Enchantment {
    DURABILITY
}
