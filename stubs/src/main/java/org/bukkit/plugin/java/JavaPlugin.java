// Stand-in, not the real game server API.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.command.*;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;
import org.yaml.snakeyaml.Yaml;

/** Built by the server as it loads plugin.yml; its config file is plugins/NAME/config.yml. */
public abstract class JavaPlugin implements CommandExecutor {
	private final PluginDescriptionFile description = Bukkit.getServer().loading;
	private final File configFile = new File(new File(Bukkit.getServer().pluginsFolder, description.getName()), "config.yml");
	private FileConfiguration config;

	public PluginDescriptionFile getDescription() { return description; }
	public Command getCommand(String name) { return Bukkit.getServer().getPluginCommand(name); }
	public FileConfiguration getConfig() { if (config == null) reloadConfig(); return config; }
	public void onEnable() { }
	public void onDisable() { }
	@Override public boolean onCommand(CommandSender sender, Command command, String label, String[] args) { return false; }

	public void reloadConfig() {
		Yaml yaml = new Yaml();
		try (InputStream defaults = getClass().getClassLoader().getResourceAsStream("config.yml")) {
			config = new FileConfiguration(configFile.exists() ? yaml.<Map<String, Object>>load(new String(Files.readAllBytes(configFile.toPath()), "UTF-8")) : null, yaml.<Map<String, Object>>load(defaults));
		} catch (IOException e) {
			// Bukkit logs a config file it cannot read and goes on; this stub throws.
			throw new UncheckedIOException(e);
		}
	}

	public void saveConfig() {
		configFile.getParentFile().mkdirs();
		try {
			Files.write(configFile.toPath(), new Yaml().dumpAsMap(getConfig().save()).getBytes("UTF-8"));
		} catch (IOException e) {
			// Bukkit logs a failed save instead of throwing.
			throw new UncheckedIOException(e);
		}
	}
}
