/*
 * Registers a Friends executor for the friends command when the server enables the plugin.
 */
package co.zenranor.Friends;

import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	public void onEnable() {
		getCommand("friends").setExecutor(new Friends(this));
	}
}
