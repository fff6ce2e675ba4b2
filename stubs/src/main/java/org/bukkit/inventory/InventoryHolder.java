// Stand-in, not the real game server API.
package org.bukkit.inventory;

public interface InventoryHolder {
}
