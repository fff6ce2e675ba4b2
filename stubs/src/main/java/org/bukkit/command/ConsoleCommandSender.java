// Stand-in, not the real game server API.
package org.bukkit.command;

public class ConsoleCommandSender extends CommandSender {
	public ConsoleCommandSender() { super("console", true, java.util.Collections.<String>emptySet()); }
}
