// Stand-in for the Bukkit server API (no registry serves it): only what ModUtils calls.
package org.bukkit.inventory;

import java.util.Arrays;

public class Inventory {

	private final ItemStack[] slots;

	public Inventory(int size) {
		slots = new ItemStack[size];
	}

	public ItemStack getItem(int slot) {
		return slots[slot];
	}

	/** A slot holds its own copy, as on a real server. */
	public void setItem(int slot, ItemStack item) {
		slots[slot] = item == null ? null : item.copy();
	}

	/** True when a slot holds a stack equal to this one, amount included. */
	public boolean contains(ItemStack item) {
		return Arrays.asList(slots).contains(item);
	}

	public ItemStack[] getContents() {
		return slots.clone();
	}

	public void clear() {
		Arrays.fill(slots, null);
	}

	/** Each stack joins a similar stack with room for it, else goes into the first empty slot; one that finds neither is dropped. */
	public void addItem(ItemStack... items) {
		for (ItemStack item : items) {
			int slot = Arrays.asList(slots).indexOf(null);
			for (int i = 0; i < slots.length; i++) {
				if (item.isSimilar(slots[i]) && slots[i].amount + item.amount <= item.type.maxStack) {
					slot = i;
					break;
				}
			}
			if (slot >= 0 && slots[slot] != null) {
				slots[slot].amount += item.amount;
			} else if (slot >= 0) {
				setItem(slot, item);
			}
		}
	}
}
