// Bukkit stand-in.
package org.bukkit;

public class Location {
	private final World world;
	private double x, y, z;
	private float yaw;

	public Location(World world, double x, double y, double z, float yaw) {
		this.world = world; this.x = x; this.y = y; this.z = z; this.yaw = yaw;
	}
	public World getWorld() { return world; }
	public double getX() { return x; }
	public double getY() { return y; }
	public double getZ() { return z; }
	public float getYaw() { return yaw; }
	public void setX(double x) { this.x = x; }
	public void setY(double y) { this.y = y; }
	public void setZ(double z) { this.z = z; }
	public void setYaw(float yaw) { this.yaw = yaw; }
	/**
	 * This stub ignores the pitch, unlike Bukkit's Location, which stores it.
	 */
	public void setPitch(float pitch) {}
	@Override public String toString() { return String.format("(%.2f, %.2f, %.2f) yaw %.0f", x, y, z, yaw); }
}
