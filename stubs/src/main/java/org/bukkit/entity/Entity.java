// Bukkit stand-in.
package org.bukkit.entity;

import org.bukkit.Location;

public class Entity {
	private Location at;
	public Entity(Location location) { at = location; }
	public Location getLocation() { return new Location(at.getWorld(), at.getX(), at.getY(), at.getZ(), at.getYaw()); }
	/**
	 * Returns nothing; Bukkit's teleport reports success.
	 */
	public void teleport(Location location) { at = location; }
}
