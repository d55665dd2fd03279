// Stand-in for the Bukkit server API (no registry serves it): only what ModUtils calls.
package org.bukkit;

public enum Material {
	AIR, ARROW, BLAZE_ROD, BONE, SNOW, BOOK, WOOD_SWORD(1), REDSTONE_TORCH_ON, DIAMOND, DIRT;

	/** How many of it one slot holds. */
	public final int maxStack;

	Material() {
		this(64);
	}

	Material(int maxStack) {
		this.maxStack = maxStack;
	}
}
