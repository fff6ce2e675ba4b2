// Stand-in, not the real game server API.
package org.bukkit.event.inventory;

public enum InventoryType {
	CHEST, CREATIVE
}
