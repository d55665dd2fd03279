/*
 * When an operator runs /reload or /rl, this restores the position and the inventory saved for
 * them in per-player YAML files under plugins/ModUtils, deleting each file after use and setting
 * them to survival mode. The location file and the inventory file are handled independently, so
 * either one may be present without the other.
 */
package fr.telviza.modutils.events;

import java.io.File;
import java.util.List;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.inventory.ItemStack;

public class ReloadPreprocess implements Listener{
	
	@EventHandler
	public void PlayerCommand(PlayerCommandPreprocessEvent e){
		Player p = e.getPlayer();
		if(p.isOp()){
			if(e.getMessage().equalsIgnoreCase("/reload") || e.getMessage().equalsIgnoreCase("/rl")){
				File floc  = new File("plugins//ModUtils//Location//"+ p.getName() + ".yml");	
				YamlConfiguration yloc = YamlConfiguration.loadConfiguration(floc);
				if(floc.exists()){	
					double x = yloc.getDouble("x");
			        double y = yloc.getDouble("y");
			        double z = yloc.getDouble("z");
			        // No world is read from the file, so the saved coordinates are applied in the
			        // player's current world.
			        p.teleport(new Location(p.getLocation().getWorld(), x, y, z));
					floc.delete();
					p.setGameMode(GameMode.SURVIVAL);
				}	
					
				File finv  = new File("plugins//ModUtils//Inventory//"+ p.getName() + ".yml");
				if(finv.exists()){
					// The inventory is cleared before restoring, so slots that are absent from the
					// saved list end up empty.
					p.getInventory().clear();
				YamlConfiguration inv = YamlConfiguration.loadConfiguration(finv);  
		    	ItemStack[] contents = p.getInventory().getContents();
		    	List<?> list = inv.getList("Inventory");
		    	// A missing "Inventory" list leaves the cleared inventory empty, and entry i is
		    	// written back to slot i, which keeps the saved slot order.
		    	for(int i = 0; list != null && i < list.size(); i++){
		    		contents[i] = (ItemStack) list.get(i);
		    		p.getInventory().setItem(i, contents[i]);
		    	}
		    	finv.delete();
		    	p.setGameMode(GameMode.SURVIVAL);
	              }
			}
		}
	}
}
