/*
 * Teleports a player in moderation mode to a randomly chosen online player when they right-click,
 * in the air or on a block, while holding the gold-named "TP Random Player" arrow.
 */
package fr.telviza.modutils.events;

import fr.telviza.modutils.command.Commands;

import java.util.ArrayList;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class RandomTPEvent implements Listener{
	
	/**
	 * A scratch list that is refilled from the online players on each use and cleared afterwards,
	 * so it stays empty between clicks.
	 */
	ArrayList<Player> playeronline = new ArrayList<Player>();
	
    @EventHandler
    public void onRightClickWithRandomTPWand(PlayerInteractEvent e) {
        final Player p = e.getPlayer();
        if (Commands.isModeration.contains(p)) {
        if (e.getAction().equals(Action.RIGHT_CLICK_AIR) || e.getAction().equals(Action.RIGHT_CLICK_BLOCK)) {
        	ItemStack rtp = new ItemStack(Material.ARROW);
        	ItemMeta rtpm = rtp.getItemMeta();
        	rtpm.setDisplayName(ChatColor.GOLD + "TP Random Player");
        	rtp.setItemMeta(rtpm);
			// ItemStack equality compares type, amount and meta, so only a single arrow with
			// exactly this display name matches.
			if(p.getItemInHand().equals(rtp)){
				Random r = new Random();
				playeronline.addAll(Bukkit.getOnlinePlayers());
				// nextInt(size) returns 0 to size-1, so with three players online the index is 0,
				// 1 or 2, and the clicker is one of the candidates.
				Player psearch = playeronline.get(r.nextInt(playeronline.size()));
				p.teleport(psearch);
				playeronline.clear();
			}
		}
     }
   }
}
