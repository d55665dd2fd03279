// Stand-in for the Bukkit server API (no registry serves it): only what ModUtils calls.
package org.bukkit.plugin.java;

import org.bukkit.Bukkit;
import org.bukkit.command.PluginCommand;

public class JavaPlugin {

	public void onEnable() {
	}

	public void onDisable() {
	}

	/** The command of that name that plugin.yml declares, else null. */
	public PluginCommand getCommand(String name) {
		return Bukkit.getServer().commands.get(name);
	}
}
