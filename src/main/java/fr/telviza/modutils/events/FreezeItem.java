/*
 * Toggles a freeze on a right-clicked player when a player in moderation mode holds the "Freeze
 * Player" snow item. Both players get a chat message. The frozen set is enforced elsewhere by the
 * move listener.
 */
package fr.telviza.modutils.events;

import fr.telviza.modutils.command.Commands;

import java.util.ArrayList;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class FreezeItem implements Listener{

	/**
	 * Shared frozen-player set, read by MoveEvent. A player stays in it until someone unfreezes
	 * them with the tool again.
	 */
	public static ArrayList<Player> isfreeze = new ArrayList<Player>();
	@EventHandler
	public void Freeze(PlayerInteractEntityEvent e) {
		if(!(e.getRightClicked() instanceof Player)) {
			return;
		}
		Player t = (Player)e.getRightClicked();
		Player p = e.getPlayer();
		ItemStack fw = new ItemStack(Material.SNOW);
		ItemMeta fww = fw.getItemMeta();
		fww.setDisplayName(ChatColor.AQUA + "Freeze Player");
		fw.setItemMeta(fww);
		if(Commands.isModeration.contains(p)) {
			if(p.getItemInHand().equals(fw)) {
				// The same click unfreezes a frozen target and freezes any other target.
				if(isfreeze.contains(t)) {
					isfreeze.remove(t);
					p.sendMessage(ChatColor.GREEN + t.getName() + " est maitenant défreezer!");
					t.sendMessage(ChatColor.RED + "Vous avez étè défreezer par un nembre du staff!");
				}else {
					isfreeze.add(t);
					p.sendMessage(ChatColor.GREEN + t.getName() + " est maitenant freezer!");
					t.sendMessage(ChatColor.RED + "Vous avez étè freezer par un nembre du staff!");
				}
			}
		}
	}
	
}
