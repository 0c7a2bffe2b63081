package me.weldavex.godmode;

import com.earth2me.essentials.Essentials;
import com.mewin.WGRegionEvents.events.RegionEnterEvent;
import com.mewin.WGRegionEvents.events.RegionLeaveEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.permissions.PermissionAttachment;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {
	
	HashMap<UUID, PermissionAttachment> perms = new HashMap<UUID, PermissionAttachment>();
	
	Essentials ess;
	
	/**
	 * Players whose god mode was switched off on entering a listed region, so that leaving can
	 * restore it.
	 */
	List<Player> hasGodMode;
	List<Player> inRegion;

	public void onEnable() {
		Bukkit.getServer().getLogger().info("[RemGodMode] Enabling the plugin...");
		ess = (Essentials) Bukkit.getPluginManager().getPlugin("Essentials");
		
		hasGodMode = new ArrayList<Player>();
		inRegion = new ArrayList<Player>();
		
		Bukkit.getServer().getPluginManager().registerEvents(this, this);
		// This writes the bundled config.yml only when none exists yet.
		saveDefaultConfig();
		Bukkit.getServer().getLogger().info("[RemGodMode] Enabled RemGodMode v" + this.getDescription().getVersion());
	}

	public void onDisable() {
		Bukkit.getServer().getLogger().info("[RemGodMode] Disabling the plugin...");
		ess = null;
		hasGodMode = null;
		saveDefaultConfig();
		Bukkit.getServer().getLogger().info("[RemGodMode] Disabled RemGodMode v" + this.getDescription().getVersion());
	}
	
	@EventHandler
	public void onRegionEnter(RegionEnterEvent e) {
		// A region counts only if its exact id is listed under "regions" in the config.
		if (getConfig().getStringList("regions").contains(e.getRegion().getId())) {
			inRegion.add(e.getPlayer());
			if (ess.getUser(e.getPlayer()).isGodModeEnabled()) {
				hasGodMode.add(e.getPlayer());
				ess.getUser(e.getPlayer()).setGodModeEnabled(false);
				// Colour codes are translated before %region% is replaced, so any '&' in a region
				// id is shown literally.
				e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("enterMessage").replace("%player%", e.getPlayer().getName())).replace("%region%", e.getRegion().getId()));
			}
		}
	}
	
	@EventHandler
	public void onRegionLeave(RegionLeaveEvent e) {
		if (inRegion.contains(e.getPlayer())) {
			inRegion.remove(e.getPlayer());
		}
		
		// Only players whose god mode this plugin switched off get it turned back on; anyone else
		// leaving keeps their current god mode state.
		if (hasGodMode.contains(e.getPlayer())) {
			hasGodMode.remove(e.getPlayer());
			ess.getUser(e.getPlayer()).setGodModeEnabled(true);
			e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("leaveMessage").replace("%player%", e.getPlayer().getName())).replace("%region%", e.getRegion().getId()));
		}
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		if (commandLabel.equalsIgnoreCase("remgodmode")) {
			if (!(sender instanceof Player)) {
				sender.sendMessage("You must be a player to use this command!");
				return false;
			}
			Player p = (Player) sender;
			// This re-reads the region list and messages without a restart.
			reloadConfig();
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&a&lRemGodMode Successfully Reloaded!"));
		}
		
		return false;
	}

}
