/*
 * Runs on every join. It restores any position and inventory files still on disk, such as those
 * left when a player quit while in moderation mode: the player is teleported and their inventory
 * refilled, each file is deleted, and the player is set to survival. It then hides every current
 * moderation player from the joining player.
 */
package fr.telviza.modutils.events;

import fr.telviza.modutils.command.Commands;

import java.io.File;
import java.util.List;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;

public class PlayerJoin implements Listener{

	@EventHandler
	public void Join(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		
		File floc = new File("plugins//ModUtils//Location//" + p.getName() + ".yml");
		YamlConfiguration yloc = YamlConfiguration.loadConfiguration(floc);
		if(floc.exists()) {
			double x = yloc.getDouble("x");
			double y = yloc.getDouble("y");
			double z = yloc.getDouble("z");
			// Unlike /modutils, a saved (0, 0, 0) is used as a real position here.
			p.teleport(new Location(p.getLocation().getWorld(), x, y, z));
			floc.delete();
			p.setGameMode(GameMode.SURVIVAL);
		}
		File finv = new File("plugins//ModUtils//Inventory//" + p.getName() + ".yml");
		if(finv.exists()) {
			// The inventory is cleared before the restore, so slots absent from the saved list end
			// up empty.
			p.getInventory().clear();
			YamlConfiguration inv = YamlConfiguration.loadConfiguration(finv);
			ItemStack[] contents = p.getInventory().getContents();
			List<?> list = inv.getList("Inventory");
			for(int i = 0; list != null && i < list.size(); i++) {
				contents[i] = (ItemStack)list.get(i);
				p.getInventory().setItem(i , contents[i]);
			}
			finv.delete();
			p.setGameMode(GameMode.SURVIVAL);
		}
		// Hides all moderation players, not only those in isVanish, so anyone who joins cannot see
		// moderators.
		for(Player isM : Commands.isModeration) {
			p.hidePlayer(isM);
		}
	}
	
}
