// Stand-in for the Bukkit server API (no registry serves it): only what ModUtils calls.
package org.bukkit.event;

import org.bukkit.entity.Player;

/** Every event here is a player's, so the player and the cancelled flag live on this base. */
public class Event {

	private final Player player;
	private boolean cancelled;

	public Event(Player player) {
		this.player = player;
	}

	public Player getPlayer() {
		return player;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
}
