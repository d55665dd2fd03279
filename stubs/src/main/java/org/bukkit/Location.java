// Stand-in for the Bukkit server API (no registry serves it): only what ModUtils calls.
package org.bukkit;

/** Immutable here, so handing out the same Location is handing out a copy. */
public class Location {

	public final World world;
	public final double x, y, z;

	public Location(World world, double x, double y, double z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public World getWorld() {
		return world;
	}

	public int getBlockX() {
		return (int) Math.floor(x);
	}

	public int getBlockY() {
		return (int) Math.floor(y);
	}

	public int getBlockZ() {
		return (int) Math.floor(z);
	}
}
