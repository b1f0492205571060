// Stand-in for the Minecraft server's Bukkit API: an online player, holding the permissions given by default.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
	String name;
	Location location;

	public Player(String name, Location location) {
		this.name = name;
		this.location = location;
	}

	public String getName() {
		return name;
	}

	public Location getLocation() {
		return location;
	}

	public boolean teleport(Location location) {
		this.location = location;
		System.out.println(name + " is now at " + location);
		return true;
	}

	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message.replaceAll("\u00a7.", ""));
	}

	/**
	 * One permission set is shared by all players, unlike Bukkit's per-player permissions.
	 */
	public boolean hasPermission(String name) {
		return Bukkit.permissions.contains(name);
	}
}
