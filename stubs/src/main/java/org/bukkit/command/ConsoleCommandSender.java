// Bukkit stand-in.
package org.bukkit.command;

public class ConsoleCommandSender implements CommandSender {
	/**
	 * Prints to standard output rather than the server console.
	 */
	public void sendMessage(String message) { System.out.println("[CONSOLE] " + message); }
	public boolean hasPermission(String name) { return true; }
	public String getName() { return "CONSOLE"; }
}
