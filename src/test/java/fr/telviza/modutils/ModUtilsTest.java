/*
 * Drives the ModUtils plug-in end to end by typing console lines into a fresh Server and checking
 * player state, the printed log and the per-player snapshot files under plugins/ModUtils. Before
 * each test, both snapshot folders are emptied and the static sets in Commands and FreezeItem are
 * cleared, because those sets outlive any one Server and would otherwise carry a moderator or
 * frozen player into the next test. Alice joins as an op and Bob without op, so only Alice passes
 * the permission check. The helpers turn a player's position, game mode and occupied slots into
 * strings, and find messages by the "[name] " prefix that Player.sendMessage writes.
 */
package fr.telviza.modutils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.telviza.modutils.command.Commands;
import fr.telviza.modutils.events.FreezeItem;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Each job of the plug-in, driven through the stand-in server's console as a user types it. */
class ModUtilsTest {

	/**
	 * The paths are relative to the working directory, so the tests must run where the plug-in
	 * creates plugins/ModUtils.
	 */
	private static final File LOCATION = new File("plugins/ModUtils/Location/Alice.yml");
	private static final File INVENTORY = new File("plugins/ModUtils/Inventory/Alice.yml");
	private Server server;

	@BeforeEach
	void start() throws Exception {
		// The folders are emptied rather than removed, so the directories the plug-in made at
		// enable stay in place. listFiles gives null for a missing folder, for example before any
		// Server has ever run, and the loop guard covers that.
		for (File dir : new File[] {LOCATION.getParentFile(), INVENTORY.getParentFile()}) {
			File[] files = dir.listFiles();
			for (int i = 0; files != null && i < files.length; i++) {
				files[i].delete();
			}
		}
		// These are static, so a new Server does not reset them; without this, Alice could start a
		// test already in the mode.
		Commands.isModeration.clear();
		Commands.isVanish.clear();
		FreezeItem.isfreeze.clear();
		server = new Server();
		run("join Alice op", "join Bob");
	}

	private void run(String... lines) {
		for (String line : lines) {
			server.console(line);
		}
	}

	private Player player(String name) {
		return server.players.get(name);
	}

	/**
	 * Only lines written by Player.sendMessage for that name match, so console output and other
	 * players' messages never count. The text may sit anywhere after the prefix.
	 */
	private boolean said(String name, String text) {
		return Arrays.stream(server.log.toString().split("\n")).anyMatch(line -> line.startsWith("[" + name + "] ") && line.contains(text));
	}

	/**
	 * Gives a string such as "10.0 70.0 -4.0 SURVIVAL"; concatenating the doubles always shows one
	 * decimal.
	 */
	private static String at(Player p) {
		Location l = p.getLocation();
		return l.x + " " + l.y + " " + l.z + " " + p.gameMode;
	}

	/**
	 * Lists the non-empty slots in order, such as "0:DIAMOND 2:BONE"; an empty inventory gives "".
	 */
	private static String slots(Player p) {
		ItemStack[] contents = p.getInventory().getContents();
		return IntStream.range(0, contents.length).filter(i -> contents[i] != null).mapToObj(i -> i + ":" + contents[i].type).collect(Collectors.joining(" "));
	}

	@Test
	void enableCreatesTheFoldersAndTheCommand() throws Exception {
		// A directory delete only succeeds when it is empty, which start() guaranteed. The new
		// Server then enables the plug-in again, so the next assertion checks that it recreates
		// both folders.
		LOCATION.getParentFile().delete();
		INVENTORY.getParentFile().delete();
		server = new Server();
		assertSame(server.plugin, Main.getInstance());
		assertTrue(LOCATION.getParentFile().isDirectory() && INVENTORY.getParentFile().isDirectory());
		run("/modutils");
		assertFalse(server.log.toString().contains("Unknown command"));
	}

	@Test
	void helpPrintsFourLines() {
		run("Alice /modutils help");
		// The joins in start() print nothing, as commandNeedsAPlayerWithThePermission also shows,
		// so the four lines counted are the whole help text.
		assertEquals(4, server.log.toString().split("\n").length);
		assertTrue(said("Alice", "/modutils v : Déactiver/Réactiver"));
	}

	@Test
	void enterSavesTheSnapshotAndGivesTheTools() {
		run("Alice give DIAMOND", "Alice move 10.7 70 -3.4", "Alice /modutils");
		Player alice = player("Alice");
		assertTrue(said("Alice", "Vous avez rejoint l'interface ModUtils"));
		// Entering moves Alice to the spawn at 0 64 0 in creative mode with health 20.0 and food
		// 20; her earlier place goes only to the Location file.
		assertEquals("0.0 64.0 0.0 CREATIVE 20.0 20", at(alice) + " " + alice.health + " " + alice.food);
		assertTrue(player("Bob").hidden.contains(alice));
		// The tools sit in slots 0 to 5 and 8, and slots 6 and 7 stay empty.
		assertEquals("0:ARROW 1:BLAZE_ROD 2:BONE 3:SNOW 4:BOOK 5:WOOD_SWORD 8:REDSTONE_TORCH_ON", slots(alice));
		assertEquals(new ItemStack(Material.DIAMOND), YamlConfiguration.loadConfiguration(INVENTORY).getList("Inventory").get(0));
		YamlConfiguration place = YamlConfiguration.loadConfiguration(LOCATION);
		// The saved place is floored to whole blocks: 10.7 becomes 10 and -3.4 becomes -4, not the
		// -3 that truncation would give.
		assertEquals("10.0 70.0 -4.0", place.getDouble("x") + " " + place.getDouble("y") + " " + place.getDouble("z"));
	}

	@Test
	void enterKeepsTheInventoryWhenTheSnapshotCannotBeSaved() {
		// With the Inventory folder gone, the snapshot save fails. The plug-in says "Erreur!" and
		// leaves the inventory, game mode and moderation set as they were.
		INVENTORY.getParentFile().delete();
		run("Alice give DIAMOND", "Alice /modutils");
		assertTrue(said("Alice", "Erreur!"));
		assertEquals("0:DIAMOND SURVIVAL", slots(player("Alice")) + " " + player("Alice").gameMode);
		assertFalse(Commands.isModeration.contains(player("Alice")));
	}

	@Test
	void leaveRestoresEachSlotThePlaceAndVisibility() {
		// DIAMOND lands in slot 0, DIRT in 1 and BONE in 2. Holding slot 1 and dropping empties
		// it, so the snapshot has a gap, and leaving must put BONE back in slot 2 rather than
		// shift it to 1.
		run("Alice give DIAMOND", "Alice give DIRT", "Alice give BONE", "Alice hold 1", "Alice drop", "Alice move 10.7 70 -3.4", "Alice /modutils", "Alice /modutils");
		Player alice = player("Alice");
		assertTrue(said("Alice", "Vous avez quitté l'interface ModUtils"));
		assertEquals("10.0 70.0 -4.0 SURVIVAL", at(alice));
		assertFalse(player("Bob").hidden.contains(alice));
		assertEquals("0:DIAMOND 2:BONE", slots(alice));
		assertFalse(LOCATION.exists() || INVENTORY.exists());
	}

	@Test
	void leaveWithEmptySnapshotFilesGoesToSpawnAndOutOfTheMode() throws Exception {
		// These files exist before Alice enters, and entering still goes ahead.
		LOCATION.createNewFile();
		INVENTORY.createNewFile();
		run("Alice /modutils", "Alice move 3 3 3", "Alice /modutils");
		// There is no space between at and slots, so the expected string also proves the inventory
		// is empty.
		assertEquals("0.0 64.0 0.0 SURVIVAL", at(player("Alice")) + slots(player("Alice")));
		assertFalse(LOCATION.exists() || INVENTORY.exists() || Commands.isVanish.contains(player("Alice")) || Commands.isModeration.contains(player("Alice")));
	}

	@Test
	void vanishTogglesOnlyInsideTheMode() {
		Player alice = player("Alice");
		run("Alice /modutils v");
		assertTrue(said("Alice", "Vous ne pouvez pas utilisez cet commande"));
		// Entering hides Alice, so the first v makes her visible and the second hides her again.
		run("Alice /modutils", "Alice /modutils v");
		assertTrue(said("Alice", "desormais visible") && !player("Bob").hidden.contains(alice));
		run("Alice /modutils v");
		assertTrue(said("Alice", "desormais invisible") && player("Bob").hidden.contains(alice));
	}

	@Test
	void commandNeedsAPlayerWithThePermission() {
		run("/modutils", "Bob /modutils");
		// The whole log is that one console reply, so Bob, lacking op, is refused without any
		// message.
		assertEquals("Be a player! (Please)\n", server.log.toString());
		assertFalse(Commands.isModeration.contains(player("Bob")));
	}

	@Test
	void arrowTeleportsToAnOnlinePlayer() {
		run("Alice /modutils", "Bob move 100 65 100", "Alice hold 0");
		// The loop stops once Alice stands on Bob's spot, allowing at most 40 right-clicks before
		// the assertion.
		for (int i = 0; i < 40 && !at(player("Alice")).startsWith("100.0 65.0 100.0"); i++) {
			run("Alice rightclick");
		}
		assertEquals("100.0 65.0 100.0 CREATIVE", at(player("Alice")));
	}

	@Test
	void rodKicksAPlayerAndIgnoresOtherEntities() {
		run("Alice /modutils", "Alice hold 1");
		String before = server.log.toString();
		// A name that is not a player gives the listener a plain Entity at Alice's place. The log
		// must stay unchanged, with not even a "cancelled" line.
		run("Alice rightclick Zombie");
		assertEquals(before, server.log.toString());
		run("Alice rightclick Bob");
		assertTrue(server.log.toString().contains("Bob kicked: §cVous avez étè kick par un nembre du staff!"));
		// Kicking removes Bob from the server's map, so the lookup gives null.
		assertNull(player("Bob"));
	}

	@Test
	void boneKillsAPlayer() {
		run("Alice /modutils", "Alice hold 2", "Alice rightclick Bob");
		assertEquals(0, player("Bob").health);
		assertTrue(said("Bob", "Vous avez étè tuez par un nembre du staff!"));
	}

	@Test
	void snowFreezesThenFreesAPlayer() {
		run("Alice /modutils", "Alice hold 3", "Alice rightclick Bob", "Bob move 5 64 5");
		assertTrue(said("Alice", "Bob est maitenant freezer!") && said("Bob", "Vous avez étè freezer"));
		// The server prints "cancelled" on its own line when the move is cancelled, and Bob stays
		// at the spawn.
		assertTrue(said("Bob", "Vous êtes Freeze!") && server.log.toString().contains("\ncancelled\n"));
		assertEquals("0.0 64.0 0.0 SURVIVAL", at(player("Bob")));
		// A second snow click on the same player reverses the freeze.
		run("Alice rightclick Bob", "Bob move 5 64 5");
		assertTrue(said("Alice", "Bob est maitenant défreezer!") && said("Bob", "Vous avez étè défreezer"));
		assertEquals("5.0 64.0 5.0 SURVIVAL", at(player("Bob")));
	}

	@Test
	void bookOpensThePlayersInventory() {
		run("Alice /modutils", "Alice hold 4", "Alice rightclick Bob");
		// Alice's open field must hold Bob's own inventory object, not a copy.
		assertSame(player("Bob").getInventory(), player("Alice").open);
	}

	@Test
	void noDropInsideTheMode() {
		// Only Alice's drop is cancelled. Bob is outside the mode, so his drop clears the DIRT
		// from his held slot 0.
		run("Alice /modutils", "Alice drop", "Bob give DIRT", "Bob drop");
		assertEquals(Material.ARROW, player("Alice").getItemInHand().type);
		assertEquals("", slots(player("Bob")));
	}

	@Test
	void pickupRefillsMissingToolsAndIsRefusedWhileHoldingOne() {
		run("Alice /modutils", "Alice hold 6");
		player("Alice").getInventory().setItem(3, null);
		// The pickup listener runs before Server adds the item. The first pickup puts SNOW back in
		// slot 3, and DIRT then takes the first empty slot, 6. While BLAZE_ROD is held the second
		// pickup is refused, so the DIRT amount stays 1 instead of 2.
		run("Alice pickup DIRT", "Alice hold 1", "Alice pickup DIRT");
		assertEquals("0:ARROW 1:BLAZE_ROD 2:BONE 3:SNOW 4:BOOK 5:WOOD_SWORD 6:DIRT 8:REDSTONE_TORCH_ON", slots(player("Alice")));
		assertEquals(1, player("Alice").getInventory().getItem(6).amount);
		// The rod still kicks after the refill, so the refilled tools work.
		run("Alice rightclick Bob");
		assertNull(player("Bob"));
	}

	@Test
	void torchLeavesOnRightClickOnly() {
		Player alice = player("Alice");
		// A left-click with the torch must not leave the mode.
		run("Alice give DIAMOND", "Alice move 10 70 10", "Alice /modutils", "Alice hold 8", "Alice leftclick");
		assertTrue(Commands.isModeration.contains(alice));
		run("Alice rightclick");
		assertEquals("10.0 70.0 10.0 SURVIVAL 0:DIAMOND", at(alice) + " " + slots(alice));
		assertFalse(player("Bob").hidden.contains(alice) || LOCATION.exists() || INVENTORY.exists());
		// After a torch leave, re-entering behaves as a fresh enter: hidden at first, shown by the
		// first v, hidden by the second.
		run("Alice /modutils", "Alice /modutils v", "Alice /modutils v");
		assertTrue(said("Alice", "desormais invisible") && player("Bob").hidden.contains(alice));
	}

	@Test
	void quitInsideTheModeKeepsTheSnapshot() {
		Player alice = player("Alice");
		// The alice reference outlives the quit, so her state can still be read once she is gone
		// from the map.
		run("Alice /modutils", "Alice move 5 5 5", "quit Alice");
		assertEquals("0.0 64.0 0.0 SURVIVAL", at(alice));
		assertFalse(player("Bob").hidden.contains(alice) || Commands.isModeration.contains(alice));
		assertTrue(LOCATION.exists() && INVENTORY.exists());
	}

	@Test
	void joinRestoresTheSnapshotAndHidesModerators() throws Exception {
		// Rejoining creates a new Player at the spawn; the snapshot then moves it to 10 70 10 with
		// the DIAMOND and deletes both files.
		run("Alice give DIAMOND", "Alice move 10 70 10", "Alice /modutils", "quit Alice", "join Alice op");
		assertEquals("10.0 70.0 10.0 SURVIVAL 0:DIAMOND", at(player("Alice")) + " " + slots(player("Alice")));
		assertFalse(LOCATION.exists() || INVENTORY.exists());
		// An empty Inventory file with no Location file is still removed on join.
		INVENTORY.createNewFile();
		run("quit Alice", "join Alice op");
		assertFalse(INVENTORY.exists());
		// A player who joins after Alice entered the mode cannot see her.
		run("Alice /modutils", "join Carol");
		assertTrue(player("Carol").hidden.contains(player("Alice")));
	}

	@Test
	void reloadRestoresTheSnapshotForOpsOnly() throws Exception {
		run("Alice give DIAMOND", "Alice move 10 70 10", "Alice /modutils", "Alice /reload");
		assertEquals("10.0 70.0 10.0 SURVIVAL 0:DIAMOND", at(player("Alice")) + " " + slots(player("Alice")));
		assertFalse(LOCATION.exists() || INVENTORY.exists());
		INVENTORY.createNewFile();
		run("Alice /reload");
		assertFalse(INVENTORY.exists());
		File bob = new File("plugins/ModUtils/Location/Bob.yml");
		// Bob has a hand-written Location file, but he is not an op, so /reload leaves him at the
		// spawn and keeps the file.
		Files.write(bob.toPath(), "x: 5\ny: 5\nz: 5\n".getBytes());
		run("Bob /reload");
		assertEquals("0.0 64.0 0.0 SURVIVAL", at(player("Bob")));
		assertTrue(bob.exists());
	}
}
