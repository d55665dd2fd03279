// Stand-in for the Bukkit server API (no registry serves it): only what ModUtils calls.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/** An online player; the public fields are the state the console's show line prints. */
public class Player extends Entity implements CommandSender {

	private final String name;
	private final boolean op;
	private final PlayerInventory inventory = new PlayerInventory();
	public GameMode gameMode = GameMode.SURVIVAL;
	public double health = 20;
	public int food = 20;
	public int held;
	public Inventory open;
	/** The players this player cannot see. */
	public final Set<Player> hidden = new HashSet<>();

	public Player(String name, boolean op, Location at) {
		super(at);
		this.name = name;
		this.op = op;
	}

	public String getName() {
		return name;
	}

	public boolean isOp() {
		return op;
	}

	/** No permission is declared in plugin.yml, so the server's default answers: ops only. */
	public boolean hasPermission(String permission) {
		return op;
	}

	@Override
	public void sendMessage(String message) {
		Bukkit.getServer().print("[" + name + "] " + message);
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public ItemStack getItemInHand() {
		ItemStack item = inventory.getItem(held);
		return item == null ? new ItemStack(Material.AIR) : item;
	}

	public void setGameMode(GameMode mode) {
		gameMode = mode;
	}

	public void setHealth(double health) {
		this.health = health;
	}

	public void setFoodLevel(int food) {
		this.food = food;
	}

	public void hidePlayer(Player other) {
		hidden.add(other);
	}

	public void showPlayer(Player other) {
		hidden.remove(other);
	}

	public void openInventory(Inventory inventory) {
		open = inventory;
	}

	public void kickPlayer(String message) {
		Bukkit.getServer().print(name + " kicked: " + message);
		Bukkit.getServer().quit(this);
	}

	/** Nothing to push: there is no client. */
	public void updateInventory() {
	}
}
