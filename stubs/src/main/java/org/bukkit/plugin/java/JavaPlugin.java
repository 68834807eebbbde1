// Bukkit stand-in.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.*;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;
import org.yaml.snakeyaml.Yaml;

public class JavaPlugin {
	private final Server server = new Server();
	private final PluginDescriptionFile description = new PluginDescriptionFile(new Yaml().load(jar("plugin.yml")));
	private final File configFile = new File(getDataFolder(), "config.yml");
	private FileConfiguration config;
	public Server getServer() { return server; }
	public PluginDescriptionFile getDescription() { return description; }
	public File getDataFolder() { return new File("plugins", description.getName()); }
	public Logger getLogger() { return Logger.getLogger(description.getName()); }
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) { return false; }
	public void onEnable() {}
	public void onDisable() {}
	private InputStream jar(String name) { return getClass().getResourceAsStream("/" + name); }

	public FileConfiguration getConfig() { if (config == null) reloadConfig(); return config; }

	/**
	 * This stub reads either the file or the jar copy. Bukkit loads the file and adds the jar's
	 * config.yml as defaults, so keys missing from the file here read as 0 or false.
	 */
	public void reloadConfig() {
		try (InputStream in = configFile.exists() ? new FileInputStream(configFile) : jar("config.yml")) {
			config = new FileConfiguration(new Yaml().load(in));
		} catch (IOException e) { throw new UncheckedIOException(e); }
	}

	public void saveDefaultConfig() {
		if (configFile.exists())
			return;
		configFile.getParentFile().mkdirs();
		try (InputStream in = jar("config.yml")) {
			Files.copy(in, configFile.toPath());
		} catch (IOException e) { throw new UncheckedIOException(e); }
	}
}
