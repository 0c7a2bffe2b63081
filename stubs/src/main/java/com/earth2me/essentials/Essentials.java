// Stand-in for the Essentials plugin: one User per player and its /god command.
package com.earth2me.essentials;

import java.util.HashMap;
import java.util.Map;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Essentials extends JavaPlugin {
	private final Map<Player, User> users = new HashMap<>();

	public User getUser(Player player) { return users.computeIfAbsent(player, p -> new User()); }

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		// Every command toggles god mode here, ignoring label and args, unlike Essentials, which
		// dispatches by command name.
		User user = getUser((Player) sender);
		user.setGodModeEnabled(!user.isGodModeEnabled());
		sender.sendMessage(user.isGodModeEnabled() ? "God mode enabled." : "God mode disabled.");
		return true;
	}
}
