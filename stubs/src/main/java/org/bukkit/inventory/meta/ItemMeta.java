// Stand-in, not the real game server API.
package org.bukkit.inventory.meta;

import java.util.List;

/**
 * Unlike Bukkit, setLore keeps the caller's list, and clones share it.
 */
public class ItemMeta {
	private String displayName;
	private List<String> lore;

	public String getDisplayName() { return displayName; }
	public boolean hasDisplayName() { return displayName != null && !displayName.isEmpty(); }
	public void setDisplayName(String name) { displayName = name; }
	public void setLore(List<String> lines) { lore = lines; }

	@Override
	public ItemMeta clone() {
		ItemMeta copy = new ItemMeta();
		copy.displayName = displayName;
		copy.lore = lore;
		return copy;
	}
}
