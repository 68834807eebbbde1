// Bukkit stand-in.
package org.bukkit.configuration.file;

import java.util.Map;

/**
 * Reads a nested map handed in, instead of loading a file.
 */
public class FileConfiguration {
	private final Map<String, Object> values;
	public FileConfiguration(Map<String, Object> values) { this.values = values; }

	private Object get(String path) {
		Object value = values;
		for (String key : path.split("\\."))
			value = value instanceof Map ? ((Map<?, ?>)value).get(key) : null;
		return value;
	}
	public boolean getBoolean(String path) { return Boolean.TRUE.equals(get(path)); }

	public double getDouble(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number)value).doubleValue() : 0;
	}
}
