/*
 * Registers the plugin's single command and its event listeners when the server enables it, and
 * makes sure the two folders used for per-player save files exist. The command executor and the
 * listeners share no instance state; they coordinate through static player lists kept on the
 * command class. The folders are created before anything else runs, so the first save into them
 * can succeed.
 */
package fr.telviza.modutils;

import fr.telviza.modutils.command.Commands;
import fr.telviza.modutils.events.BookInventory;
import fr.telviza.modutils.events.DropItem;
import fr.telviza.modutils.events.FreezeItem;
import fr.telviza.modutils.events.KickItem;
import fr.telviza.modutils.events.KillItem;
import fr.telviza.modutils.events.LeaveEasy;
import fr.telviza.modutils.events.MoveEvent;
import fr.telviza.modutils.events.PlayerJoin;
import fr.telviza.modutils.events.QuitWithModUtils;
import fr.telviza.modutils.events.RandomTPEvent;
import fr.telviza.modutils.events.ReloadPreprocess;
import fr.telviza.modutils.events.TakeDropItem;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin{

	public static Main instance;

	/**
	 * Paths are relative to the server's working directory, and mkdirs also creates the parent
	 * ModUtils folder. Folders that already exist are left untouched.
	 */
	public static void checkFileExist() {
		File locationDir = new File("plugins//ModUtils//Location");
		File inventoryDir = new File("plugins//ModUtils//Inventory");
		if(!locationDir.exists()) {
			locationDir.mkdirs();
		}
		if(!inventoryDir.exists()) {
			inventoryDir.mkdirs();
		}
	}

	/**
	 * Returns null until onEnable has assigned the instance.
	 */
	public static Main getInstance() {
		return instance;
	}

	public void onEnable() {
		checkFileExist();
		instance = this;

		// getCommand returns null if "modutils" is not declared in plugin.yml, and this line would
		// then fail.
		getCommand("modutils").setExecutor(new Commands());


		// Each listener is created once here. Handlers in different listeners communicate only
		// through static fields such as Commands.isModeration.
		Bukkit.getServer().getPluginManager().registerEvents(new RandomTPEvent(), this);
		Bukkit.getServer().getPluginManager().registerEvents(new QuitWithModUtils(), this);
		Bukkit.getServer().getPluginManager().registerEvents(new DropItem(), this);
		Bukkit.getServer().getPluginManager().registerEvents(new KillItem(), this);
		Bukkit.getServer().getPluginManager().registerEvents(new KickItem(), this);
		Bukkit.getServer().getPluginManager().registerEvents(new TakeDropItem(), this);
		Bukkit.getServer().getPluginManager().registerEvents(new FreezeItem(), this);
		Bukkit.getServer().getPluginManager().registerEvents(new MoveEvent(), this);
		Bukkit.getServer().getPluginManager().registerEvents(new PlayerJoin(), this);
		Bukkit.getServer().getPluginManager().registerEvents(new BookInventory(), this);
		Bukkit.getServer().getPluginManager().registerEvents(new ReloadPreprocess(), this);
		Bukkit.getServer().getPluginManager().registerEvents(new LeaveEasy(), this);
	}

	public void onDisable() {
	}

}
