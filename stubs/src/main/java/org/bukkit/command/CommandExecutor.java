// Stand-in for the Bukkit server API (no registry serves it): only what ModUtils calls.
package org.bukkit.command;

public interface CommandExecutor {

	boolean onCommand(CommandSender sender, Command cmd, String label, String[] args);
}
