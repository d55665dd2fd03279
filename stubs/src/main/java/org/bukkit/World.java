// Stand-in for the Bukkit server API (no registry serves it): only what ModUtils calls.
package org.bukkit;

/** The stand-in server's one world. */
public class World {

	public Location getSpawnLocation() {
		return new Location(this, 0, 64, 0);
	}
}
