// Stand-in for Bukkit's static access to the server.
package org.bukkit;

import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {
	/**
	 * Replaced on every run; Bukkit's setServer refuses a second server.
	 */
	static Server server;

	public static Server getServer() { return server; }

	public static PluginManager getPluginManager() { return server.getPluginManager(); }

	public static PluginCommand getPluginCommand(String name) { return server.getPluginCommand(name); }
}
