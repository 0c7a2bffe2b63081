// Stand-in for Bukkit's PluginCommand: a command owned by the plugin whose plugin.yml declares it.
package org.bukkit.command;

import org.bukkit.plugin.java.JavaPlugin;

public class PluginCommand extends Command {
	private final JavaPlugin plugin;

	public PluginCommand(JavaPlugin plugin) { this.plugin = plugin; }

	public boolean execute(CommandSender sender, String label, String[] args) { return plugin.onCommand(sender, this, label, args); }
}
