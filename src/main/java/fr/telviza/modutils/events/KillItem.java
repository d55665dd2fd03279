/*
 * Sets a right-clicked player's health to zero and tells them a staff member killed them. This
 * happens only when the clicker is in moderation mode and holds the "Kill Player" bone.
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

public class KillItem implements Listener{

	@EventHandler
	public void onRightClick(PlayerInteractEntityEvent e) {
		if(e.getRightClicked() instanceof Player) {
			Player t = (Player)e.getRightClicked();
			Player p = e.getPlayer();
			ItemStack kww = new ItemStack(Material.BONE);
			ItemMeta kwwm = kww.getItemMeta();
			kwwm.setDisplayName(ChatColor.GRAY + "Kill Player");
			kww.setItemMeta(kwwm);
			if(Commands.isModeration.contains(p)) {
				if(p.getItemInHand().equals(kww)) {
					t.setHealth(0);
					t.sendMessage(ChatColor.RED + "Vous avez étè tuez par un nembre du staff!");
				}
			}
		}
	}
	
}
