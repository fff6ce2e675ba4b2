// Stand-in, not the real game server API.
package org.bukkit.command;

/** A command of plugin.yml; its executor is the plug-in unless setExecutor names another. */
public class Command {
	private final String name;
	private CommandExecutor executor;

	public Command(String name, CommandExecutor executor) { this.name = name; this.executor = executor; }
	public String getName() { return name; }
	public String getUsage() { return "/" + name; }
	public CommandExecutor getExecutor() { return executor; }
	public void setExecutor(CommandExecutor executor) { this.executor = executor; }
}
