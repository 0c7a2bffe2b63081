// Stand-in for WGRegionEvents' RegionEnterEvent: a player crossed a region's border.
package com.mewin.WGRegionEvents.events;

import com.sk89q.worldguard.protection.regions.ProtectedRegion;
import org.bukkit.entity.Player;

public class RegionEnterEvent {
	private final ProtectedRegion region;
	private final Player player;

	public RegionEnterEvent(ProtectedRegion region, Player player) { this.region = region; this.player = player; }

	public ProtectedRegion getRegion() { return region; }

	public Player getPlayer() { return player; }
}
