// Stand-in, not the real game server API.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
	private final Material type;
	private ItemMeta meta = new ItemMeta();

	public ItemStack(Material type) { this.type = type; }
	public ItemStack(Material type, int amount, short damage) { this(type); }
	public Material getType() { return type; }
	/** A copy, as on the game server: only setItemMeta changes the stack. */
	public ItemMeta getItemMeta() { return meta.clone(); }
	public boolean setItemMeta(ItemMeta itemMeta) { meta = itemMeta.clone(); return true; }
}
