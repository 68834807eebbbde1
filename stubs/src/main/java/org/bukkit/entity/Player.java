// Bukkit stand-in.
package org.bukkit.entity;

import java.util.*;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.metadata.MetadataValue;

public class Player extends LivingEntity implements CommandSender {
	public final Map<String, Boolean> permissions = new HashMap<>();
	public final List<String> messages = new ArrayList<>();
	private final Map<String, Map<Object, MetadataValue>> metadata = new HashMap<>();
	private final String name;
	public Player(String name, Location location) { super(location); this.name = name; }
	public String getName() { return name; }
	/**
	 * An unset node gives false here, whereas Bukkit falls back to the node's default, which
	 * plugin.yml can set to true.
	 */
	public boolean hasPermission(String node) { return Boolean.TRUE.equals(permissions.get(node)); }
	public boolean isPermissionSet(String node) { return permissions.containsKey(node); }
	public void sendMessage(String message) { messages.add(message); System.out.println(name + ": " + message); }
	public List<MetadataValue> getMetadata(String key) { return new ArrayList<>(metadata.getOrDefault(key, new HashMap<>()).values()); }
	public void setMetadata(String key, MetadataValue value) { metadata.computeIfAbsent(key, k -> new HashMap<>()).put(value.getOwningPlugin(), value); }
}
