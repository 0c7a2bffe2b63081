// Stand-in for the Bukkit server: loads each plugin.yml on the class path, then reads console lines from standard input.
package org.bukkit;

import com.mewin.WGRegionEvents.events.*;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;
import java.io.*;
import java.net.URL;
import java.util.*;
import java.util.logging.Logger;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private final Logger logger = Logger.getLogger("Minecraft");
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private final Map<String, Player> players = new HashMap<>();

	public Logger getLogger() { return logger; }

	public PluginManager getPluginManager() { return pluginManager; }

	public PluginCommand getPluginCommand(String name) { return commands.get(name.toLowerCase()); }

	@SuppressWarnings("unchecked")
	public static void main(String[] args) throws Exception {
		Server server = Bukkit.server = new Server();
		List<JavaPlugin> plugins = new ArrayList<>();
		for (URL url : Collections.list(Server.class.getClassLoader().getResources("plugin.yml"))) {
			Map<String, Object> yml = new Yaml().load(url.openStream());
			JavaPlugin plugin = (JavaPlugin) Class.forName((String) yml.get("main")).newInstance();
			plugin.init(yml, url);
			server.pluginManager.add((String) yml.get("name"), plugin);
			plugins.add(plugin);
			((Map<String, Map<String, List<String>>>) yml.get("commands")).forEach((name, cmd) -> {
				PluginCommand command = new PluginCommand(plugin);
				server.commands.put(name, command);
				cmd.getOrDefault("aliases", new ArrayList<>()).forEach(alias -> server.commands.put(alias, command));
			});
		}
		plugins.forEach(JavaPlugin::onEnable);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) server.handle(line.trim());
		plugins.forEach(JavaPlugin::onDisable);
	}

	private void handle(String line) throws Exception {
		if (line.isEmpty()) return;
		if (line.startsWith("/")) {
			dispatch(System.out::println, line);
			return;
		}
		// "name /cmd" is that player's command, and "name enter|leave region" fires a region
		// event, any word but enter meaning leave.
		String[] words = line.split("\\s+", 3);
		Player player = players.computeIfAbsent(words[0], Player::new);
		if (words[1].startsWith("/")) {
			String message = line.substring(words[0].length()).trim();
			PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(player, message);
			pluginManager.callEvent(event);
			if (!event.isCancelled()) dispatch(player, message);
		} else {
			ProtectedRegion region = new ProtectedRegion(words[2]);
			pluginManager.callEvent(words[1].equals("enter") ? new RegionEnterEvent(region, player) : new RegionLeaveEvent(region, player));
		}
	}

	private void dispatch(CommandSender sender, String message) {
		String[] words = message.substring(1).split("\\s+");
		PluginCommand command = getPluginCommand(words[0]);
		if (command == null) sender.sendMessage("Unknown command.");
		else command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
	}
}
