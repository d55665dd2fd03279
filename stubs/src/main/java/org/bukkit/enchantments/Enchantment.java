// Stand-in for the Bukkit server API (no registry serves it): only what ModUtils calls.
package org.bukkit.enchantments;

public enum Enchantment {
	ARROW_INFINITE, KNOCKBACK
}
