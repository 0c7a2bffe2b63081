// Stand-in for WorldGuard's ProtectedRegion: only its id.
package com.sk89q.worldguard.protection.regions;

public class ProtectedRegion {
	private final String id;

	public ProtectedRegion(String id) { this.id = id; }

	public String getId() { return id; }
}
