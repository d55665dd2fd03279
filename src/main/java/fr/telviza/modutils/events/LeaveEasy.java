/*
 * Lets a player leave moderation mode by right-clicking, in the air or on a block, with the
 * redstone torch placed in slot 8 on entry. It undoes the entry steps the command performed: it
 * restores the saved inventory and position from their files, deletes those files, makes the
 * player visible again and clears both membership lists.
 */
package fr.telviza.modutils.events;

import fr.telviza.modutils.command.Commands;

import java.io.File;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class LeaveEasy implements Listener{

	@EventHandler
	public void Leave(PlayerInteractEvent e) {
		Player p = e.getPlayer();
		if(Commands.isModeration.contains(p)) {
			// Left clicks and physical actions such as stepping on a pressure plate are ignored.
			if(e.getAction().equals(Action.RIGHT_CLICK_AIR) || e.getAction().equals(Action.RIGHT_CLICK_BLOCK)) {
				ItemStack red = new ItemStack(Material.REDSTONE_TORCH_ON);
				ItemMeta redm = red.getItemMeta();
				redm.setDisplayName(ChatColor.DARK_RED + "" + ChatColor.BOLD + "Quittez l'inferface!");
				red.setItemMeta(redm);

				if(p.getItemInHand().equals(red)) {
					if(Commands.isModeration.contains(p)) {
						// The tool items are cleared first so that the restore writes into an
						// empty inventory.
						p.getInventory().clear();
						for(Player pls : Bukkit.getOnlinePlayers()) {pls.showPlayer(p);}
						p.setGameMode(GameMode.SURVIVAL);
						File finv = new File("plugins//ModUtils//Inventory//" + p.getName() + ".yml");
						if(finv.exists()) {
							YamlConfiguration inv = YamlConfiguration.loadConfiguration(finv);
							ItemStack[] contents = p.getInventory().getContents();
							List<?> list = inv.getList("Inventory");
							for(int i = 0; i < list.size(); i++) {
								contents[i] = (ItemStack)list.get(i);
								p.getInventory().setItem(i , contents[i]);
							}
							// Resends the inventory so the client shows the restored items
							// straight away.
							p.updateInventory();
							finv.delete();
						}
						File floc = new File("plugins//ModUtils//Location//" + p.getName() + ".yml");
						YamlConfiguration yloc = YamlConfiguration.loadConfiguration(floc);
						if(floc.exists()) {
							double x = yloc.getDouble("x");
							double y = yloc.getDouble("y");
							double z = yloc.getDouble("z");
							// Unlike /modutils, a saved (0, 0, 0) is used as a real position here
							// rather than being replaced by spawn.
							p.teleport(new Location(p.getLocation().getWorld(), x, y, z));
							floc.delete();
						}
						Commands.isModeration.remove(p);
						// Leaving the mode also ends vanish, as with /modutils.
						Commands.isVanish.remove(p);
						p.sendMessage(ChatColor.RED + "Vous avez quitté l'interface ModUtils");
					}
				}
			}
		}
	}
	
}
