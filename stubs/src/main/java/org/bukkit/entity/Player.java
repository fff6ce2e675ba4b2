// Stand-in, not the real game server API.
package org.bukkit.entity;

import java.util.*;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class Player extends CommandSender {
	private final Set<Player> hidden = new HashSet<Player>();
	private Location location;
	private Inventory open;

	public Player(String name, boolean op, Collection<String> permissions, Location location) {
		super(name, op, permissions);
		this.location = location;
	}

	public Location getLocation() { return location; }
	public World getWorld() { return location.getWorld(); }
	public void setAllowFlight(boolean flight) { getServer().change(getName() + " may fly: " + flight); }
	/**
	 * No check here; Bukkit throws when flying is set true while flight is not allowed.
	 */
	public void setFlying(boolean value) { getServer().change(getName() + " flying: " + value); }
	public void openInventory(Inventory inventory) { open = inventory; getServer().change(getName() + " opened " + inventory); }

	public void teleport(Player destination) {
		location = destination.getLocation();
		getServer().change(getName() + " teleported to " + location);
	}

	public void hidePlayer(Player player) {
		if (player != this && hidden.add(player)) {
			getServer().change(getName() + " can no longer see " + player.getName());
		}
	}

	public void showPlayer(Player player) {
		if (hidden.remove(player)) {
			getServer().change(getName() + " can see " + player.getName() + " again");
		}
	}

	public void chat(String message) {
		if (message.startsWith("/")) {
			getServer().dispatch(this, message.substring(1));
			return;
		}
		AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(this, message);
		// Called on this thread; Bukkit fires this event for player chat from an async chat
		// thread.
		getServer().getPluginManager().callEvent(event);
		if (!event.isCancelled()) {
			for (Player player : getServer().getOnlinePlayers()) {
				player.sendMessage("<" + getName() + "> " + message);
			}
		}
	}

	public void click(int slot) {
		ItemStack item = open.getItem(slot);
		InventoryClickEvent event = new InventoryClickEvent(this, open, slot);
		getServer().getPluginManager().callEvent(event);
		if (!event.isCancelled() && item != null) {
			open.setItem(slot, null);
			getServer().change(getName() + " took " + item.getType() + " from slot " + slot);
		}
	}
}
