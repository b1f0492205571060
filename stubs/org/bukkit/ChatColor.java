// Stand-in for the Minecraft server's Bukkit API: a chat colour, whose text is its colour code.
package org.bukkit;

/**
 * Only four colours exist here, unlike Bukkit's full set.
 */
public enum ChatColor {
	DARK_GREEN('2'), DARK_RED('4'), GREEN('a'), RED('c');

	char code;

	ChatColor(char code) {
		this.code = code;
	}

	public String toString() {
		return "\u00a7" + code;
	}
}
