// Stand-in for the Bukkit server (no registry serves it): loads the plug-in and lets typed console lines drive players.
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

	private static final String USAGE = "Lines: join NAME [op] | quit NAME | /COMMAND ARGS | NAME /COMMAND ARGS | NAME give|pickup MATERIAL"
			+ " | NAME hold SLOT | NAME rightclick [TARGET] | NAME leftclick | NAME drop | NAME move X Y Z | NAME show";

	private final PluginManager pluginManager = new PluginManager();
	private final World world = new World();
	private final PrintStream out = new PrintStream(System.out, true, "UTF-8");
	private final CommandSender console = this::print;
	public final Map<String, Player> players = new LinkedHashMap<>();
	public final Map<String, PluginCommand> commands = new HashMap<>();
	/** Every line printed, so that a test can read what the console showed. */
	public final StringBuilder log = new StringBuilder();
	public final JavaPlugin plugin;

	/** Reads plugin.yml from the class path, creates the class its main names and enables it. */
	public Server() throws Exception {
		Bukkit.server = this;
		Map<?, ?> description;
		try (InputStream in = Server.class.getResourceAsStream("/plugin.yml")) {
			description = new Yaml().load(in);
		}
		((Map<?, ?>) description.get("commands")).keySet().forEach(name -> commands.put((String) name, new PluginCommand()));
		// The real server loads main through its own plug-in class loader; here the class comes
		// from the plain class path and its no-argument constructor is called directly.
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		// Only onEnable runs; the real server calls onLoad first.
		plugin.onEnable();
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			server.console(line);
		}
		server.plugin.onDisable();
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public void print(String line) {
		out.println(line);
		log.append(line).append('\n');
	}

	/** Handles one console line. */
	public void console(String line) {
		String[] words = line.trim().split("\\s+");
		Player player = players.get(words[0]);
		try {
			if (words[0].startsWith("/")) {
				command(console, line.trim());
			} else if (words[0].equals("join")) {
				join(words[1], words.length > 2 && words[2].equals("op"));
			} else if (words[0].equals("quit") && players.containsKey(words[1])) {
				quit(players.get(words[1]));
			} else if (player != null && words[1].startsWith("/")) {
				String text = line.trim().substring(words[0].length()).trim();
				if (call(new PlayerCommandPreprocessEvent(player, text))) {
					command(player, text);
				}
			} else if (player != null) {
				act(player, words);
			} else {
				print(USAGE);
			}
		} catch (IllegalArgumentException | IndexOutOfBoundsException e) {
			print(USAGE);
		}
	}

	private void act(Player player, String[] words) {
		switch (words[1]) {
		case "give":
			player.getInventory().addItem(new ItemStack(Material.valueOf(words[2])));
			break;
		case "hold":
			int slot = Integer.parseInt(words[2]);
			if (slot < 0 || slot > 8) {
				throw new IndexOutOfBoundsException();
			}
			player.held = slot;
			break;
		case "rightclick":
			if (words.length > 2) {
				Entity target = players.containsKey(words[2]) ? players.get(words[2]) : new Entity(player.getLocation());
				call(new PlayerInteractEntityEvent(player, target));
			} else {
				call(new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR));
			}
			break;
		case "leftclick":
			call(new PlayerInteractEvent(player, Action.LEFT_CLICK_AIR));
			break;
		case "drop":
			if (call(new PlayerDropItemEvent(player))) {
				player.getInventory().setItem(player.held, null);
			}
			break;
		case "pickup":
			ItemStack item = new ItemStack(Material.valueOf(words[2]));
			if (call(new PlayerPickupItemEvent(player))) {
				player.getInventory().addItem(item);
			}
			break;
		case "move":
			Location to = new Location(world, Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]));
			if (call(new PlayerMoveEvent(player))) {
				player.teleport(to);
			}
			break;
		case "show":
			show(player);
			break;
		default:
			print(USAGE);
		}
	}

	/** Passes the event to the listeners; true when none cancelled it. */
	private boolean call(Event event) {
		pluginManager.callEvent(event);
		if (event.isCancelled()) {
			// The real PluginManager.callEvent prints nothing; this line is what lets a test see a
			// cancel in the log.
			print("cancelled");
		}
		return !event.isCancelled();
	}

	private void command(CommandSender sender, String text) {
		String[] words = text.substring(1).split("\\s+");
		PluginCommand command = commands.get(words[0].toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command");
		} else {
			// A false from the executor sends no usage text here, whereas the real PluginCommand
			// sends the usage from plugin.yml.
			command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		}
	}

	private void join(String name, boolean op) {
		Player player = new Player(name, op, world.getSpawnLocation());
		players.put(name, player);
		call(new PlayerJoinEvent(player));
	}

	/** The player is still online while the listeners see the quit. */
	public void quit(Player player) {
		call(new PlayerQuitEvent(player));
		players.remove(player.getName());
	}

	private void show(Player player) {
		List<String> seenBy = new ArrayList<>();
		String open = "none";
		for (Player other : players.values()) {
			if (other != player && !other.hidden.contains(player)) {
				seenBy.add(other.getName());
			}
			if (other.getInventory() == player.open) {
				open = other.getName();
			}
		}
		Location at = player.getLocation();
		print(player.getName() + " at " + at.x + " " + at.y + " " + at.z + ", " + player.gameMode + ", health " + player.health
				+ ", food " + player.food + ", held " + player.held + ", seen by " + seenBy + ", inventory open: " + open);
		ItemStack[] contents = player.getInventory().getContents();
		for (int i = 0; i < contents.length; i++) {
			if (contents[i] != null) {
				print("  " + i + " " + contents[i]);
			}
		}
	}
}
