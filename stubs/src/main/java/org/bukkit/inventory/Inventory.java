// Stand-in, not the real game server API.
package org.bukkit.inventory;

import org.bukkit.event.inventory.InventoryType;

/**
 * getType always gives CHEST here, whatever the inventory; Bukkit gives its actual type.
 */
public class Inventory {
	private final String title;
	private final ItemStack[] items;

	public Inventory(int size, String title) { this.title = title; items = new ItemStack[size]; }
	public String getTitle() { return title; }
	public InventoryType getType() { return InventoryType.CHEST; }
	public ItemStack getItem(int slot) { return items[slot]; }
	public void setItem(int slot, ItemStack item) { items[slot] = item; }

	@Override
	public String toString() {
		String text = title + " (" + items.length + " slots):";
		for (int slot = 0; slot < items.length; slot++) {
			if (items[slot] != null) {
				text += " " + slot + " \"" + items[slot].getItemMeta().getDisplayName() + "\";";
			}
		}
		return text;
	}
}
