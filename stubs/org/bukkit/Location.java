// Stand-in for the Minecraft server's Bukkit API: where a player stands.
package org.bukkit;

/**
 * Holds no world, yaw or pitch, unlike Bukkit's Location.
 */
public record Location(double x, double y, double z) {
}
