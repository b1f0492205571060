// Stand-in for the Minecraft server's Bukkit API: loads the plug-in, then runs typed lines "<player> <command> [args]".
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.*;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Bukkit {
	static Map<String, Player> players = new HashMap<>();
	public static Map<String, Command> commands = new HashMap<>();
	public static Set<String> permissions = new HashSet<>();

	/**
	 * Finds only an exact name, ignoring case, whereas Bukkit's getPlayer also matches a player
	 * whose name merely starts with the given text.
	 */
	public static Player getPlayer(String name) {
		return players.get(name.toLowerCase());
	}

	public static Player getPlayerExact(String name) {
		return getPlayer(name);
	}

	public static JavaPlugin load() throws Exception {
		players.clear();
		permissions.clear();
		Map<String, Object> yml = new Yaml().load(Bukkit.class.getResourceAsStream("/plugin.yml"));
		for (Object name : ((Map<?, ?>) yml.get("commands")).keySet())
			commands.put((String) name, new Command());
		((Map<String, Map<?, ?>>) yml.get("permissions")).forEach((name, permission) -> {
			if (Boolean.TRUE.equals(permission.get("default"))) permissions.add(name);
		});
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getConstructor().newInstance();
		plugin.configFile = new File("plugins/" + yml.get("name"), "config.yml");
		plugin.onEnable();
		return plugin;
	}

	public static void run(String line) {
		String[] words = line.trim().split(" +");
		Player player = players.computeIfAbsent(words[0].toLowerCase(),
				key -> new Player(words[0], new Location(players.size() * 10, 64, 0)));
		if (words.length < 2) return;
		Command command = commands.get(words[1].toLowerCase());
		if (command == null) player.sendMessage("Unknown command");
		else command.execute(player, words[1], Arrays.copyOfRange(words, 2, words.length));
	}

	public static void main(String[] args) throws Exception {
		load();
		new BufferedReader(new InputStreamReader(System.in)).lines().forEach(Bukkit::run);
	}
}
