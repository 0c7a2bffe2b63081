// Stand-in for Bukkit's JavaPlugin: its description and its config.yml in plugins/<name>/.
package org.bukkit.plugin.java;

import java.io.*;
import java.net.URL;
import java.nio.file.Files;
import java.util.Map;
import org.bukkit.command.*;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;
import org.yaml.snakeyaml.Yaml;

public class JavaPlugin {
	private Map<String, Object> yml;
	private URL pluginYml;
	private FileConfiguration config;

	public void init(Map<String, Object> yml, URL pluginYml) {
		this.yml = yml;
		this.pluginYml = pluginYml;
	}

	public void onEnable() {}

	public void onDisable() {}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) { return false; }

	public PluginDescriptionFile getDescription() { return new PluginDescriptionFile(String.valueOf(yml.get("version"))); }

	private File configFile() { return new File("plugins/" + yml.get("name"), "config.yml"); }

	public FileConfiguration getConfig() {
		if (config == null) reloadConfig();
		return config;
	}

	/**
	 * A missing file throws here and absent keys give null; Bukkit's version does not throw and
	 * uses the bundled config.yml as defaults.
	 */
	public void reloadConfig() {
		try (InputStream in = new FileInputStream(configFile())) {
			config = new FileConfiguration(new Yaml().load(in));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public void saveDefaultConfig() {
		File file = configFile();
		if (file.exists()) return;
		file.getParentFile().mkdirs();
		try (InputStream in = new URL(pluginYml, "config.yml").openStream()) {
			Files.copy(in, file.toPath());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
