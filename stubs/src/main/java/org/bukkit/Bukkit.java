// Stand-in, not the real game server API.
package org.bukkit;

import java.util.Collection;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

public final class Bukkit {
	static Server server;

	public static Server getServer() { return server; }
	public static Collection<Player> getOnlinePlayers() { return server.getOnlinePlayers(); }
	/**
	 * Ignores owner; Bukkit keeps it as the holder.
	 */
	public static Inventory createInventory(InventoryHolder owner, int size, String title) { return new Inventory(size, title); }
}
