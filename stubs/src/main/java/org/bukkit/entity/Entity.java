// Stand-in for the Bukkit server API (no registry serves it): only what ModUtils calls.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;

/** Any entity; a plain one stands for a mob or an item that a player can right-click. */
public class Entity {

	private Location location;

	public Entity(Location location) {
		this.location = location;
	}

	public Location getLocation() {
		return location;
	}

	public World getWorld() {
		return location.getWorld();
	}

	public void teleport(Location to) {
		location = to;
	}

	public void teleport(Entity to) {
		location = to.getLocation();
	}
}
