/*
 * Cancels every movement event of a frozen player, head turns included, and sends a chat reminder
 * on each one. A frozen player who keeps moving therefore receives repeated messages.
 */
package fr.telviza.modutils.events;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class MoveEvent implements Listener{

	@EventHandler
	public void PlayerMove(PlayerMoveEvent e) {
		Player p = e.getPlayer();
		if(FreezeItem.isfreeze.contains(p)) {
			e.setCancelled(true);
			p.sendMessage(ChatColor.RED + "Vous êtes Freeze!");
		}
	}
	
}
