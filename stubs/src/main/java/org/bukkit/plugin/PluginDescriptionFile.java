// Bukkit stand-in.
package org.bukkit.plugin;

import java.util.Map;

public class PluginDescriptionFile {
	private final Map<String, Object> yaml;
	public PluginDescriptionFile(Map<String, Object> yaml) { this.yaml = yaml; }
	public String getName() { return (String)yaml.get("name"); }
	/**
	 * A missing version gives the string "null"; Bukkit rejects it.
	 */
	public String getVersion() { return String.valueOf(yaml.get("version")); }
}
