/*
 * Kicks a right-clicked player with a fixed message when the clicker is in moderation mode and
 * holds the "Kick Player" blaze rod. Only a player target is handled; other entities are ignored.
 */
package fr.telviza.modutils.events;

import fr.telviza.modutils.command.Commands;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class KickItem implements Listener{

	@EventHandler
	public void onRightClick(PlayerInteractEntityEvent e) {
		if(e.getRightClicked() instanceof Player) {
			Player t = (Player)e.getRightClicked();
			Player p = e.getPlayer();
			ItemStack kw = new ItemStack(Material.BLAZE_ROD);
			ItemMeta kwm = kw.getItemMeta();
			kwm.setDisplayName(ChatColor.RED + "Kick Player");
			kw.setItemMeta(kwm);
			if(Commands.isModeration.contains(p)) {
				if(p.getItemInHand().equals(kw)) {
					t.kickPlayer(ChatColor.RED + "Vous avez étè kick par un nembre du staff!");
				}
			}
		}
	}
	
}
