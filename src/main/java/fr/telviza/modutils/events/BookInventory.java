/*
 * Lets a player in moderation mode open another player's inventory by right-clicking them while
 * holding the "Inventory Book". The held item must equal a freshly built book exactly: same type,
 * amount, name and enchantment.
 */
package fr.telviza.modutils.events;

import fr.telviza.modutils.command.Commands;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class BookInventory implements Listener{

	@EventHandler
	public void Book(PlayerInteractEntityEvent e) {
		if(!(e.getRightClicked() instanceof Player)) {
			return;
		}
		Player t = (Player)e.getRightClicked();
		Player p = e.getPlayer();
		ItemStack b = new ItemStack(Material.BOOK);
		ItemMeta bw = b.getItemMeta();
		bw.addEnchant(Enchantment.ARROW_INFINITE, 1, true);
		bw.setDisplayName(ChatColor.DARK_GRAY + "Inventory Book");
		b.setItemMeta(bw);
		if(Commands.isModeration.contains(p)) {
			if(p.getItemInHand().equals(b)) {
				p.openInventory(t.getInventory());
			}
		}
	}
	
}
