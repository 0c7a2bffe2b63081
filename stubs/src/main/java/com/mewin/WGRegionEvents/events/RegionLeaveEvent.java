// Stand-in for WGRegionEvents' RegionLeaveEvent: a player crossed a region's border.
package com.mewin.WGRegionEvents.events;

import com.sk89q.worldguard.protection.regions.ProtectedRegion;
import org.bukkit.entity.Player;

public class RegionLeaveEvent {
	private final ProtectedRegion region;
	private final Player player;

	public RegionLeaveEvent(ProtectedRegion region, Player player) { this.region = region; this.player = player; }

	public ProtectedRegion getRegion() { return region; }

	public Player getPlayer() { return player; }
}
