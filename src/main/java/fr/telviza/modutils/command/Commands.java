/*
 * Handles /modutils, which moves a player with the modutils.use permission into or out of a
 * moderation mode, and its "v" subcommand, which toggles visibility. Entering the mode saves the
 * player's inventory and block position to per-player YAML files. It then hides the player,
 * switches them to creative and hands out named tool items that the listeners recognise. Leaving
 * reverses these steps and deletes the files. The static lists here are the shared state that
 * every listener reads.
 */
package fr.telviza.modutils.command;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Commands implements CommandExecutor{

	/**
	 * Players currently in moderation mode. Listeners check membership before a tool item does
	 * anything.
	 */
	public static ArrayList<Player> isModeration = new ArrayList<Player>();
	/**
	 * Players currently hidden. "v" toggles it, and it is only changed while the player is in
	 * moderation mode.
	 */
	public static ArrayList<Player> isVanish = new ArrayList<Player>();

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Console and command blocks are refused, but true is returned so Bukkit prints no usage
		// text.
		if(!(sender instanceof Player)) {
			sender.sendMessage("Be a player! (Please)");
			return true;
		}else {
			Player p = (Player)sender;
			if(p.hasPermission("modutils.use")) {
				if(args.length == 1) {
					if(args[0].equalsIgnoreCase("help")) {
						p.sendMessage(ChatColor.DARK_GREEN + "================================================================");
						p.sendMessage(ChatColor.GREEN + "/modutils : Activer l'interface de modération!");
						p.sendMessage(ChatColor.GREEN + "/modutils v : Déactiver/Réactiver si les joueurs peuvent vous voir ou non..");
						p.sendMessage(ChatColor.DARK_GREEN + "================================================================");
					}
					// Vanish can only be toggled inside the mode. Outside it, the handler falls
					// through to return false.
					if(args[0].equalsIgnoreCase("v")) {
						if(isModeration.contains(p)) {
							if(isVanish.contains(p)) {
								isVanish.remove(p);
								for(Player pls : Bukkit.getOnlinePlayers()) {pls.showPlayer(p);}
								p.sendMessage(ChatColor.GOLD + "Vous êtes desormais visible!");
								return true;
							}else {
								isVanish.add(p);
								for(Player pls : Bukkit.getOnlinePlayers()) {pls.hidePlayer(p);}
								p.sendMessage(ChatColor.GOLD + "Vous êtes desormais invisible!");
								return true;
							}
						}else {
							p.sendMessage(ChatColor.RED + "Vous ne pouvez pas utilisez cet commande si vous n'êtes pas dans l'interface!");
						}
					}
				}
				// With no arguments the command toggles the mode. The current state is taken from
				// isModeration.
				if(args.length == 0) {
					if(isModeration.contains(p)) {
						p.getInventory().clear();
						File finv = new File("plugins//ModUtils//Inventory//" + p.getName() + ".yml");
						if(finv.exists()) {
							YamlConfiguration inv = YamlConfiguration.loadConfiguration(finv);
							ItemStack[] contents = p.getInventory().getContents();
							List<?> list = inv.getList("Inventory");
							// Entry i of the saved list goes back into slot i. Empty slots were
							// saved as null, so they stay empty. A missing "Inventory" key leaves
							// the cleared inventory empty.
							for(int i = 0; list != null && i < list.size(); i++) {
								contents[i] = (ItemStack)list.get(i);
								p.getInventory().setItem(i , contents[i]);
							}
							finv.delete();
						}
							
							for(Player pls : Bukkit.getOnlinePlayers()) {pls.showPlayer(p);}
							p.setGameMode(GameMode.SURVIVAL);
							isModeration.remove(p);
							p.sendMessage(ChatColor.RED + "Vous avez quitté l'interface ModUtils");
							File floc = new File("plugins//ModUtils//Location//" + p.getName() + ".yml");
							YamlConfiguration yloc = YamlConfiguration.loadConfiguration(floc);
							if(floc.exists()) {
								double x = yloc.getDouble("x");
								double y = yloc.getDouble("y");
								double z = yloc.getDouble("z");
								// Positions are saved as block coordinates, so a saved block of
								// (0, 0, 0) is read as "no position" and the player goes to spawn.
								// A saved block of (12, 64, -3) instead teleports the player to
								// exactly 12.0, 64.0, -3.0.
								if(x == 0 && y == 0 && z == 0) {
									p.teleport(p.getWorld().getSpawnLocation());
								}else {
									// The world is the player's current one; the file stores no
									// world.
									p.teleport(new Location(p.getLocation().getWorld(), x, y, z));
								}
								
								floc.delete();
							}
							isVanish.remove(p);
							return true;
						
					}else {
						//REGISTER INVENTORY
						ArrayList<ItemStack> list = new ArrayList<>();
						File finv = new File("plugins//ModUtils//Inventory//" + p.getName() + ".yml");
						// An inventory file that already exists is not overwritten, so an earlier
						// saved inventory is kept rather than replaced by the current one.
						if(!finv.exists()) {
							try {
								finv.createNewFile();
							} catch (IOException e) {
								p.sendMessage(ChatColor.RED + "Les dossiers étaient introuvable.. Ils ont étè recréer!");
							}
							YamlConfiguration inv = YamlConfiguration.loadConfiguration(finv);
							ItemStack[] contents = p.getInventory().getContents();
							// Every slot is stored, nulls included, so list positions match slot
							// indexes on restore.
							for (int i = 0; i < contents.length; i++) {
							    list.add(contents[i]);
							}
							inv.set("Inventory", list);
							try {
								inv.save(finv);
							} catch(IOException e){
								p.sendMessage(ChatColor.RED + "Erreur!");
								// Nothing was saved, so the inventory is kept and the mode is not entered.
								finv.delete();
								return false;
							}
						}
						isVanish.add(p);
						//REGISTER LOCATION
						File floc = new File("plugins//ModUtils//Location//" + p.getName() + ".yml");
						YamlConfiguration yloc = YamlConfiguration.loadConfiguration(floc);
						
						if(!floc.exists()) {
							try {
								floc.createNewFile();
							} catch (IOException e1) {
								e1.printStackTrace();
							}
							// getBlockX floors the coordinate: 12.7 becomes 12 and -0.5 becomes
							// -1.
							yloc.set("x", p.getLocation().getBlockX());
							yloc.set("y", p.getLocation().getBlockY());
							yloc.set("z", p.getLocation().getBlockZ());
							try {
								yloc.save(floc);
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
						//CLEAR INVENTORY/TP LOBBY
						p.getInventory().clear();
						p.setFoodLevel(20);
						p.setHealth(20);
						p.teleport(p.getWorld().getSpawnLocation());
						//GIVE TO AFTER
						p.sendMessage(ChatColor.GREEN + "Vous avez rejoint l'interface ModUtils");
						isModeration.add(p);
						for(Player pls : Bukkit.getOnlinePlayers()) {pls.hidePlayer(p);}
						p.setGameMode(GameMode.CREATIVE);
						//ItemStack for TP Random Player
						ItemStack rtp = new ItemStack(Material.ARROW);
						ItemMeta rtpm = rtp.getItemMeta();
						rtpm.setDisplayName(ChatColor.GOLD + "TP Random Player");
						rtp.setItemMeta(rtpm);
						p.getInventory().addItem(rtp);
						//ItemStack to KickWithItem
						ItemStack kw = new ItemStack(Material.BLAZE_ROD);
						ItemMeta kwm = kw.getItemMeta();
						kwm.setDisplayName(ChatColor.RED + "Kick Player");
						kw.setItemMeta(kwm);
						p.getInventory().addItem(kw);
						//ItemStack to KillWithItem
						ItemStack kww = new ItemStack(Material.BONE);
						ItemMeta kwwm = kww.getItemMeta();
						kwwm.setDisplayName(ChatColor.GRAY + "Kill Player");
						kww.setItemMeta(kwwm);
						p.getInventory().addItem(kww);
						//ItemStack to FreezeWithItem
						ItemStack fw = new ItemStack(Material.SNOW);
						ItemMeta fww = fw.getItemMeta();
						fww.setDisplayName(ChatColor.AQUA + "Freeze Player");
						fw.setItemMeta(fww);
						p.getInventory().addItem(fw);
						//ItemStack for OpenInventory
						ItemStack b = new ItemStack(Material.BOOK);
						ItemMeta bw = b.getItemMeta();
						// Passing true as the third argument lets the enchantment be added even
						// though it would not normally apply to this item.
						bw.addEnchant(Enchantment.ARROW_INFINITE, 1, true);
						bw.setDisplayName(ChatColor.DARK_GRAY + "Inventory Book");
						b.setItemMeta(bw);
						p.getInventory().addItem(b);
						//ItemStack for KnockBack
						ItemStack kb = new ItemStack(Material.WOOD_SWORD);
						ItemMeta kbw = kb.getItemMeta();
						kbw.addEnchant(Enchantment.KNOCKBACK, 5, true);
						kbw.setDisplayName(ChatColor.BLUE + "KB Sword");
						kb.setItemMeta(kbw);
						p.getInventory().addItem(kb);
						//ItemStack to leave
						ItemStack red = new ItemStack(Material.REDSTONE_TORCH_ON);
						ItemMeta redm = red.getItemMeta();
						redm.setDisplayName(ChatColor.DARK_RED + "" + ChatColor.BOLD + "Quittez l'inferface!");
						red.setItemMeta(redm);
						// Slot 8 is the last hotbar slot. The six tools above go into the first
						// free slots of the just-cleared inventory.
						p.getInventory().setItem(8, red);
						
						
						return true;
						
					}
					
				}
			}
		}
		// A false return makes Bukkit show the command's usage message.
		return false;
		
	}

}
