// Bukkit stand-in.
package org.bukkit;

/**
 * Only four of Bukkit's colors are defined here.
 */
public enum ChatColor {
	DARK_GREEN, DARK_RED, DARK_PURPLE, LIGHT_PURPLE;
	@Override public String toString() { return "\u00a7" + "245d".charAt(ordinal()); }
}
