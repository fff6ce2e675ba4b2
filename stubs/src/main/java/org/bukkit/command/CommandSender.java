// Stand-in, not the real game server API.
package org.bukkit.command;

import java.util.Collection;

import org.bukkit.Bukkit;
import org.bukkit.Server;

/** An op holds every permission, others those granted and those plugin.yml gives everyone. */
public abstract class CommandSender {
	private final String name;
	private final boolean op;
	private final Collection<String> permissions;

	protected CommandSender(String name, boolean op, Collection<String> permissions) { this.name = name; this.op = op; this.permissions = permissions; }
	public String getName() { return name; }
	public boolean isOp() { return op; }
	public boolean hasPermission(String permission) { return op || permissions.contains(permission) || getServer().isEveryonesPermission(permission); }
	public void sendMessage(String message) { getServer().print("[" + name + "] " + message); }
	public Server getServer() { return Bukkit.getServer(); }
}
