// Stand-in for the Bukkit server API (no registry serves it): only what ModUtils calls.
package org.bukkit;

public enum Material {
	AIR, ARROW, BLAZE_ROD, BONE, SNOW, BOOK, WOOD_SWORD, REDSTONE_TORCH_ON, DIAMOND, DIRT
}
