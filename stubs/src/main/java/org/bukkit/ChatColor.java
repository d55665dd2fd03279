// Stand-in for the Bukkit server API (no registry serves it): only what ModUtils calls.
package org.bukkit;

public enum ChatColor {
	DARK_GREEN('2'), GREEN('a'), GOLD('6'), RED('c'), DARK_RED('4'), BOLD('l'), GRAY('7'), AQUA('b'), DARK_GRAY('8'), BLUE('9');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}
}
