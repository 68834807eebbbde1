// Bukkit stand-in.
package org.bukkit;

public class World {
	private final String name;
	public World(String name) { this.name = name; }
	public String getName() { return name; }
	/**
	 * These methods only print, whereas Bukkit shows the effect or sound to nearby players.
	 */
	public void playEffect(Location at, Effect effect, int data) { System.out.println(effect + " at " + at); }
	public void playSound(Location at, Sound sound, float volume, float pitch) { System.out.println(sound + " at " + at); }
}
