// Stand-in for the Bukkit server API (no registry serves it): only what ModUtils calls.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class PlayerDropItemEvent extends Event {

	public PlayerDropItemEvent(Player player) {
		super(player);
	}
}
