// Stand-in for the Bukkit server API (no registry serves it): only what ModUtils calls.
package org.bukkit.command;

/** A command that plugin.yml declares, run through the executor the plug-in sets. */
public class PluginCommand extends Command {

	private CommandExecutor executor;

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	public boolean execute(CommandSender sender, String label, String[] args) {
		return executor.onCommand(sender, this, label, args);
	}
}
