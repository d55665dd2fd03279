// Stand-in for the Bukkit server API (no registry serves it): only what ModUtils calls.
package org.bukkit.inventory.meta;

import java.util.EnumMap;
import java.util.Map;
import java.util.Objects;

import org.bukkit.enchantments.Enchantment;

public class ItemMeta {

	public String displayName;
	public final Map<Enchantment, Integer> enchants = new EnumMap<>(Enchantment.class);

	public ItemMeta copy() {
		ItemMeta copy = new ItemMeta();
		copy.displayName = displayName;
		copy.enchants.putAll(enchants);
		return copy;
	}

	public void setDisplayName(String name) {
		displayName = name;
	}

	public boolean addEnchant(Enchantment enchantment, int level, boolean ignoreLevelRestriction) {
		// Any level is stored whatever the flag, where Bukkit refuses out-of-range levels unless
		// the flag is true.
		return !Objects.equals(enchants.put(enchantment, level), level);
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof ItemMeta && Objects.equals(displayName, ((ItemMeta) o).displayName) && enchants.equals(((ItemMeta) o).enchants);
	}

	@Override
	public int hashCode() {
		return Objects.hash(displayName, enchants);
	}
}
