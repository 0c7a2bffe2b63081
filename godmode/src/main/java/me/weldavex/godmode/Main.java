/*
 * Suspends Essentials god mode while a player is inside any WorldGuard region named in the
 * config's "regions" list, and turns it back on when they leave. Region enter and leave events
 * fill two shared lists: players inside a listed region, and players whose god mode this plugin
 * turned off. The command hook uses the first list to cancel god commands typed inside. onEnable
 * must run before any event, since it creates both lists and looks up Essentials.
 */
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
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.permissions.PermissionAttachment;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {
	
	HashMap<UUID, PermissionAttachment> perms = new HashMap<UUID, PermissionAttachment>();
	
	Essentials ess;
	
	/**
	 * Players whose god mode this plugin turned off and has not yet turned back on; onDisable
	 * turns theirs back on.
	 */
	List<Player> hasGodMode;
	/**
	 * Holds one entry per listed region entered, so a player in two overlapping listed regions
	 * appears twice.
	 */
	List<Player> inRegion;
	
	public void onEnable(){
		//Enabling message
		Bukkit.getServer().getLogger().info("[RemGodMode] Enabling the plugin...");
		
		//Values
		ess = (Essentials) Bukkit.getPluginManager().getPlugin("Essentials");
		
		hasGodMode = new ArrayList<Player>();
		inRegion = new ArrayList<Player>();
		
		//Register events
		Bukkit.getServer().getPluginManager().registerEvents(this, this);
		
		//Create config file
		// This writes the bundled config.yml only when none exists yet.
		saveDefaultConfig();
		
		//Enabled message
		Bukkit.getServer().getLogger().info("[RemGodMode] Enabled RemGodMode v" + this.getDescription().getVersion());
	}
	
	public void onDisable(){
		//Disabling message
		Bukkit.getServer().getLogger().info("[RemGodMode] Disabling the plugin...");
		
		//Give back the god mode this plugin switched off, then unbind values
		for(Player p : hasGodMode){
			// Without this, players still inside a region at shutdown would keep god mode off.
			ess.getUser(p).setGodModeEnabled(true);
		}
		ess = null;
		hasGodMode = null;
		
		//Write default config if missing
		saveDefaultConfig();
		
		//Disabled message
		Bukkit.getServer().getLogger().info("[RemGodMode] Disabled RemGodMode v" + this.getDescription().getVersion());
	}
	
	@SuppressWarnings("deprecation")
	
	@EventHandler
	public void onRegionEnter(RegionEnterEvent e){
		// Region ids are matched exactly, case included, through String.equals.
		if(getConfig().getStringList("regions").contains(e.getRegion().getId())){
			inRegion.add(e.getPlayer());
			// Players without god mode are still recorded in inRegion, so the god command stays
			// blocked for them too.
			if(ess.getUser(e.getPlayer()).isGodModeEnabled()){
				hasGodMode.add(e.getPlayer());
				ess.getUser(e.getPlayer()).setGodModeEnabled(false);
				// %player% is replaced before colour codes are translated and %region% after, so
				// '&' codes inside a region id stay as written.
				e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("enterMessage").replace("%player%", e.getPlayer().getName())).replace("%region%", e.getRegion().getId()));
			}
		}
	}
	
	@SuppressWarnings("deprecation")
	@EventHandler
	public void onRegionLeave(RegionLeaveEvent e){
		if(!getConfig().getStringList("regions").contains(e.getRegion().getId())){
			return;
		}
		if(inRegion.contains(e.getPlayer())){
			// List.remove drops one entry: leaving one of two overlapping listed regions leaves a
			// second entry, so god mode comes back only after both are left.
			inRegion.remove(e.getPlayer());
		}
		
		// Only players whose god mode this plugin switched off get it turned back on, once in no
		// listed region; anyone else leaving keeps their current god mode state.
		// Removing from the list first means a later leave does not turn god mode on again.
		if(hasGodMode.contains(e.getPlayer()) && !inRegion.contains(e.getPlayer())){
			hasGodMode.remove(e.getPlayer());
			ess.getUser(e.getPlayer()).setGodModeEnabled(true);
			e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("leaveMessage").replace("%player%", e.getPlayer().getName())).replace("%region%", e.getRegion().getId()));
		}
	}
	
	@SuppressWarnings("deprecation")
	@EventHandler
	public void onPlayerCommandPreprocess(PlayerCommandPreprocessEvent e){
		// This event fires before the command runs, so cancelling it stops the god command from
		// running.
		if(isGodCommand(e.getMessage())){
			if(inRegion.contains(e.getPlayer())){
				e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("onCommand").replace("%player%", e.getPlayer().getName())));
				e.setCancelled(true);
			}
		}
	}
	
	private boolean isGodCommand(String message){
		// Takes the first word: "/GOD Steve" gives "GOD", which matches ignoring case.
		String label = message.trim().split("\\s+")[0];
		if(label.startsWith("/")){
			label = label.substring(1);
		}
		if(label.equalsIgnoreCase("god")){
			return true;
		}
		Command god = Bukkit.getPluginCommand("god");
		// Catches aliases that resolve to the same command as god; a blank message gives an empty
		// label, which returns false.
		return god != null && !label.isEmpty() && god.equals(Bukkit.getPluginCommand(label));
	}
	
	/**
	 * The label is the name the sender typed, so these checks match only these exact names.
	 */
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if(label.equalsIgnoreCase("usage")){
			if((sender instanceof Player)){
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&6RAM Usage Is Currently Low By This Plugin!"));
			}else{
				sender.sendMessage("You must be a player to use this command!");
			}
		}
		if (label.equalsIgnoreCase("remgodmode")) {
			if (!(sender instanceof Player)) {
				sender.sendMessage("You must be a player to use this command!");
				// Returning false makes Bukkit show the command's usage text.
				return false;
			}
			// Later handlers read the re-read regions and messages, but players already in the
			// lists stay there.
			reloadConfig();
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&a&lRemGodMode Successfully Reloaded!"));
		}
		return true;
	}

}
