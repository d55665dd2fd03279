// Stand-in for the Bukkit server API (no registry serves it): only what ModUtils calls.
package org.bukkit.inventory;

/** 36 slots; 0 to 8 are the hotbar. */
public class PlayerInventory extends Inventory {

	public PlayerInventory() {
		super(36);
	}
}
