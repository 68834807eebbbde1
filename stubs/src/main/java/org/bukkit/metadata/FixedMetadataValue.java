// Bukkit stand-in.
package org.bukkit.metadata;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Has no typed accessors such as asInt.
 */
public class FixedMetadataValue implements MetadataValue {
	private final JavaPlugin plugin;
	private final Object value;
	public FixedMetadataValue(JavaPlugin plugin, Object value) { this.plugin = plugin; this.value = value; }
	public Object value() { return value; }
	public JavaPlugin getOwningPlugin() { return plugin; }
}
