// Bukkit stand-in.
package org.bukkit.entity;

import org.bukkit.Location;

public class Projectile extends Entity {
	private final Object shooter;
	public Projectile(Location location, Object shooter) { super(location); this.shooter = shooter; }
	/**
	 * Typed as Object, unlike Bukkit's typed shooter.
	 */
	public Object getShooter() { return shooter; }
}
