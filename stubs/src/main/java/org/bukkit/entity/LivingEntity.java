// Bukkit stand-in.
package org.bukkit.entity;

import org.bukkit.Location;

/**
 * Bukkit's LivingEntity is an interface.
 */
public class LivingEntity extends Entity {
	public LivingEntity(Location location) { super(location); }
}
