// Stand-in for the Minecraft server's Bukkit API: settings as nested maps, a path being keys joined by dots.
package org.bukkit.configuration.file;

import java.util.*;

import org.bukkit.configuration.ConfigurationSection;

public class FileConfiguration implements ConfigurationSection {
	public final Map<String, Object> map;

	public FileConfiguration(Map<String, Object> map) {
		this.map = map;
	}

	Object get(String path) {
		Object value = map;
		for (String key : path.split("\\."))
			value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		return value;
	}

	/**
	 * Has no default values to fall back on, unlike Bukkit's getString, which returns the path's
	 * default when nothing is stored.
	 */
	public String getString(String path) {
		return Objects.toString(get(path), null);
	}

	public void set(String path, Object value) {
		int dot = path.indexOf('.');
		if (dot < 0) {
			if (value == null) map.remove(path);
			else map.put(path, value);
			return;
		}
		String key = path.substring(0, dot);
		if (value != null && !(map.get(key) instanceof Map)) map.put(key, new LinkedHashMap<>());
		FileConfiguration section = getConfigurationSection(key);
		if (section != null) section.set(path.substring(dot + 1), value);
	}

	public FileConfiguration getConfigurationSection(String path) {
		Object value = get(path);
		return value instanceof Map ? new FileConfiguration((Map<String, Object>) value) : null;
	}

	public Set<String> getKeys(boolean deep) {
		Set<String> keys = new LinkedHashSet<>();
		map.forEach((key, value) -> {
			keys.add(key);
			if (deep && value instanceof Map)
				getConfigurationSection(key).getKeys(true).forEach(inner -> keys.add(key + "." + inner));
		});
		return keys;
	}
}
