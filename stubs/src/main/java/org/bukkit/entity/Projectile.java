// Bukkit stand-in.
package org.bukkit.entity;

import org.bukkit.Location;

public class Projectile extends Entity {
	private final LivingEntity shooter;
	public Projectile(Location location, LivingEntity shooter) { super(location); this.shooter = shooter; }
	public LivingEntity getShooter() { return shooter; }
}
