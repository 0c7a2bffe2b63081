// Stand-in for an Essentials user: only the god mode flag.
package com.earth2me.essentials;

public class User {
	private boolean godMode;

	public boolean isGodModeEnabled() { return godMode; }

	public void setGodModeEnabled(boolean godMode) { this.godMode = godMode; }
}
