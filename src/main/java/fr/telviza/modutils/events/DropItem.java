/*
 * Stops players in moderation mode from dropping items, which keeps the tool items in their
 * inventory.
 */
package fr.telviza.modutils.events;

import fr.telviza.modutils.command.Commands;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerDropItemEvent;

public class DropItem implements Listener{

	@EventHandler
	public void onDrop(PlayerDropItemEvent e) {
		Player p = e.getPlayer();
		if(Commands.isModeration.contains(p)) {
			e.setCancelled(true);
		}
	}
	
}
