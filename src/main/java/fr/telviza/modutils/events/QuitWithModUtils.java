/*
 * When a player quits while in moderation mode, makes them visible, switches them to survival,
 * sends them to spawn and removes them from isModeration. Their inventory and position files are
 * kept, so PlayerJoin restores them on the next join.
 */
package fr.telviza.modutils.events;

import fr.telviza.modutils.command.Commands;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class QuitWithModUtils implements Listener{

	@EventHandler
	public void Quit(PlayerQuitEvent e) {
		Player p = e.getPlayer();
		if(Commands.isModeration.contains(p)) {
			for(Player pls : Bukkit.getOnlinePlayers()) {pls.showPlayer(p);}
			p.setGameMode(GameMode.SURVIVAL);
			p.teleport(p.getWorld().getSpawnLocation());
			Commands.isModeration.remove(p);
			p.sendMessage(ChatColor.RED + "Vous avez quitté avec l'interface ModUtils (Evité!)");
		}
	}
	
}
