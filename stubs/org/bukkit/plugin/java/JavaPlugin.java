// Stand-in for the Minecraft server's Bukkit API: a plug-in, its commands and its config.yml.
package org.bukkit.plugin.java;

import java.io.*;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
	public File configFile;
	FileConfiguration config;

	public void onEnable() {
	}

	public Command getCommand(String name) {
		return Bukkit.commands.get(name);
	}

	public FileConfiguration getConfig() {
		if (config == null) reloadConfig();
		return config;
	}

	public void saveConfig() {
		configFile.getParentFile().mkdirs();
		try (Writer out = new FileWriter(configFile)) {
			new Yaml().dump(getConfig().map, out);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reads only the file, unlike Bukkit, which also takes defaults from the config.yml bundled in
	 * the plugin jar.
	 */
	public void reloadConfig() {
		Map<String, Object> map = null;
		try (Reader in = new FileReader(configFile)) {
			map = new Yaml().load(in);
		} catch (IOException e) {
		}
		config = new FileConfiguration(map == null ? new LinkedHashMap<>() : map);
	}
}
