// Stand-in, not the real game server API.
package org.bukkit;

public class World {
	private final String name;

	public World(String name) { this.name = name; }
	public String getName() { return name; }
	public void setStorm(boolean storm) { Bukkit.server.change(name + " storm: " + storm); }
}
