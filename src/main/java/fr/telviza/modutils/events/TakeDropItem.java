/*
 * On each item pickup by a player in moderation mode, this tops up their inventory with six named
 * tools: a random-teleport arrow, a kick rod, a kill bone, a freeze snow block, an inventory book
 * and a knockback sword. Each tool is added only if an equal stack is not already present, and an
 * exit torch is placed in hotbar slot 8. The pickup is cancelled whenever the held item equals one
 * of these seven items.
 */
package fr.telviza.modutils.events;

import fr.telviza.modutils.command.Commands;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class TakeDropItem implements Listener{
	
	@EventHandler
	public void onTakeDrop(PlayerPickupItemEvent e){
		
		Player p = e.getPlayer();
	    if (Commands.isModeration.contains(p)){
	    	
	    	ItemStack rtp = new ItemStack(Material.ARROW);
	    	ItemMeta rtpm = rtp.getItemMeta();
	    	rtpm.setDisplayName(ChatColor.GOLD + "TP Random Player");
	    	rtp.setItemMeta(rtpm);
	    	// contains(ItemStack) matches only equal stacks, so a tool whose amount or meta has
	    	// changed counts as missing and another copy is added.
	    	if(!p.getInventory().contains(rtp)) {p.getInventory().addItem(rtp);}
	    	
	    	ItemStack kw = new ItemStack(Material.BLAZE_ROD);
	    	ItemMeta kwm = kw.getItemMeta();
	    	kwm.setDisplayName(ChatColor.RED + "Kick Player");
	    	kw.setItemMeta(kwm);
	    	if(!p.getInventory().contains(kw)) {p.getInventory().addItem(kw);}
	    	
	    	ItemStack kww = new ItemStack(Material.BONE);
	    	ItemMeta kwwm = kww.getItemMeta();
	    	kwwm.setDisplayName(ChatColor.GRAY + "Kill Player");
	    	kww.setItemMeta(kwwm);
	    	if(!p.getInventory().contains(kww)) {p.getInventory().addItem(kww);}
	    	
	    	ItemStack fw = new ItemStack(Material.SNOW);
	    	ItemMeta fww = fw.getItemMeta();
	    	fww.setDisplayName(ChatColor.AQUA + "Freeze Player");
	    	fw.setItemMeta(fww);
	    	if(!p.getInventory().contains(fw)) {p.getInventory().addItem(fw);}
	    	
	    	ItemStack b = new ItemStack(Material.BOOK);
	    	ItemMeta bw = b.getItemMeta();
	    	// The third argument, true, lets the level ignore the enchantment's normal cap, which
	    	// the Knockback 5 on the sword below also relies on.
	    	bw.addEnchant(Enchantment.ARROW_INFINITE, 1, true);
	    	bw.setDisplayName(ChatColor.DARK_GRAY + "Inventory Book");
	    	b.setItemMeta(bw);
	    	if(!p.getInventory().contains(b)) {p.getInventory().addItem(b);}
	    	
	    	ItemStack kb = new ItemStack(Material.WOOD_SWORD);
	    	ItemMeta kbw = kb.getItemMeta();
	    	kbw.addEnchant(Enchantment.KNOCKBACK, 5, true);
	    	kbw.setDisplayName(ChatColor.BLUE + "KB Sword");
	    	kb.setItemMeta(kbw);
	    	if(!p.getInventory().contains(kb)) {p.getInventory().addItem(kb);}
	    	
	    	ItemStack red = new ItemStack(Material.REDSTONE_TORCH_ON);
			ItemMeta redm = red.getItemMeta();
			redm.setDisplayName(ChatColor.DARK_RED + "" + ChatColor.BOLD + "Quittez l'inferface!");
			red.setItemMeta(redm);
			// This is set unconditionally, so slot 8 is overwritten with the torch on every
			// pickup, whatever it held before.
			p.getInventory().setItem(8, red);
	    	
	    	// Equality here also includes the amount, so a held stack of two matching tools would
	    	// not cancel the pickup.
	    	if(p.getItemInHand().equals(red) || p.getItemInHand().equals(rtp) || p.getItemInHand().equals(kw) || p.getItemInHand().equals(kww) || p.getItemInHand().equals(fw) || p.getItemInHand().equals(b) || p.getItemInHand().equals(kb))
	    		e.setCancelled(true);
	    }
	}
}
