// Bukkit stand-in.
package org.bukkit.metadata;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Declares no typed accessors or invalidate.
 */
public interface MetadataValue {
	Object value();
	JavaPlugin getOwningPlugin();
}
