// Stand-in for the Bukkit server API (no registry serves it): only what ModUtils calls.
package org.bukkit.inventory;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {

	public final Material type;
	public int amount = 1;
	private ItemMeta meta = new ItemMeta();

	public ItemStack(Material type) {
		this.type = type;
	}

	public ItemMeta getItemMeta() {
		return meta.copy();
	}

	public void setItemMeta(ItemMeta meta) {
		this.meta = meta.copy();
	}

	/** Same type and meta; the amount may differ. */
	boolean isSimilar(ItemStack other) {
		return other != null && type == other.type && meta.equals(other.meta);
	}

	ItemStack copy() {
		ItemStack copy = new ItemStack(type);
		copy.amount = amount;
		copy.meta = meta.copy();
		return copy;
	}

	/** The map a YAML file holds for this stack; the "==" key marks it as one. */
	public Map<String, Object> serialize() {
		Map<String, Object> map = new LinkedHashMap<>();
		// Bukkit's serialize writes amount only when it is not 1 and leaves the "==" key to its
		// configuration layer, but this stub always writes both.
		map.put("==", "ItemStack");
		map.put("type", type.name());
		map.put("amount", amount);
		if (meta.displayName != null) {
			map.put("name", meta.displayName);
		}
		Map<String, Integer> enchants = new LinkedHashMap<>();
		meta.enchants.forEach((enchantment, level) -> enchants.put(enchantment.name(), level));
		if (!enchants.isEmpty()) {
			map.put("enchants", enchants);
		}
		return map;
	}

	public static ItemStack deserialize(Map<?, ?> map) {
		ItemStack item = new ItemStack(Material.valueOf((String) map.get("type")));
		// A map with no amount fails here, where Bukkit falls back to 1.
		item.amount = (Integer) map.get("amount");
		item.meta.displayName = (String) map.get("name");
		Map<?, ?> enchants = (Map<?, ?>) map.get("enchants");
		if (enchants != null) {
			enchants.forEach((name, level) -> item.meta.enchants.put(Enchantment.valueOf((String) name), (Integer) level));
		}
		return item;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof ItemStack && isSimilar((ItemStack) o) && amount == ((ItemStack) o).amount;
	}

	@Override
	public int hashCode() {
		return Objects.hash(type, amount, meta);
	}

	@Override
	public String toString() {
		return type + " " + amount + (meta.displayName == null ? "" : " " + meta.displayName) + (meta.enchants.isEmpty() ? "" : " " + meta.enchants);
	}
}
