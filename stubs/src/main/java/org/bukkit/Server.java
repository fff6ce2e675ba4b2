// Stand-in, not the real game server: loads the plug-in and runs console lines.
package org.bukkit;

import java.io.*;
import java.util.*;

import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

/** Prints what players and the console receive as "[NAME] message", colours stripped, and each change as "* change". */
@SuppressWarnings("unchecked")
public class Server {
	public final File pluginsFolder;
	public final PluginDescriptionFile loading;
	private final Map<String, Map<String, Object>> permissions;
	private final PrintStream out;
	private final Map<String, Player> players = new LinkedHashMap<String, Player>();
	private final Map<String, Command> commands = new HashMap<String, Command>();
	private final World world = new World("world");
	private final ConsoleCommandSender console = new ConsoleCommandSender();
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final JavaPlugin plugin;
	private boolean stopped;

	public Server(File pluginsFolder, PrintStream out) throws ReflectiveOperationException {
		this.pluginsFolder = pluginsFolder;
		this.out = out;
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		loading = new PluginDescriptionFile(new Yaml().<Map<String, Object>>load(loader.getResourceAsStream("plugin.yml")));
		permissions = (Map<String, Map<String, Object>>) loading.yml.get("permissions");
		Bukkit.server = this;
		plugin = (JavaPlugin) Class.forName((String) loading.yml.get("main"), true, loader).newInstance();
		for (String command : ((Map<String, Object>) loading.yml.get("commands")).keySet()) {
			commands.put(command.toLowerCase(), new Command(command, plugin));
		}
		plugin.onEnable();
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("plugins"), System.out);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		for (String line; !server.stopped && (line = in.readLine()) != null;) {
			try {
				server.console(line);
			} catch (RuntimeException e) {
				server.print("Error: " + e);
			}
		}
		server.stop();
	}

	/** Runs one console line, after the scheduled tasks whose time has come. */
	public void console(String line) {
		// Due tasks run only here and in skip, not on every tick as on Bukkit.
		scheduler.runDue();
		String[] words = line.trim().split(" +");
		int colon = line.indexOf(": ");
		if (line.startsWith("/")) {
			dispatch(console, line.substring(1));
		} else if (colon > 0) {
			player(line.substring(0, colon)).chat(line.substring(colon + 2));
		} else if (words[0].equals("join")) {
			Player player = new Player(words[1], words.length > 2 && words[2].equals("op"), Arrays.asList(words), new Location(world, 10 * players.size(), 64, 0));
			players.put(words[1].toLowerCase(), player);
			pluginManager.callEvent(new PlayerJoinEvent(player));
		} else if (words[0].equals("click")) {
			player(words[1]).click(Integer.parseInt(words[2]));
		} else if (words[0].equals("quit")) {
			pluginManager.callEvent(new PlayerQuitEvent(player(words[1])));
			players.remove(words[1].toLowerCase());
		} else if (words[0].equals("stop")) {
			stop();
		} else if (!words[0].isEmpty()) {
			print("Unknown console line: " + line);
		}
	}

	private Player player(String name) { return Objects.requireNonNull(getPlayer(name), name + " is not online"); }

	public void stop() {
		if (!stopped) {
			stopped = true;
			plugin.onDisable();
		}
	}

	/** Runs "NAME ARGS" as the sender's command; an executor's false sends the usage text. */
	public void dispatch(CommandSender sender, String commandLine) {
		String[] words = commandLine.trim().split(" +");
		Command command = getPluginCommand(words[0]);
		if (command == null) {
			sender.sendMessage("Unknown command: /" + words[0]);
		} else if (!command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length))) {
			// Bukkit sends the usage text from plugin.yml here; this stub always sends /NAME.
			sender.sendMessage(command.getUsage());
		}
	}

	public boolean isEveryonesPermission(String permission) {
		// Only default: true grants a permission here; Bukkit also reads op and not op defaults.
		return permissions != null && permissions.get(permission) != null && Boolean.TRUE.equals(permissions.get(permission).get("default"));
	}

	public void print(String line) { out.println(line.replaceAll("§.", "")); }
	public void change(String change) { print("* " + change); }
	public Command getPluginCommand(String name) { return commands.get(name.toLowerCase()); }
	public Collection<Player> getOnlinePlayers() { return new ArrayList<Player>(players.values()); }
	/**
	 * Exact name in any case; Bukkit's getPlayer also accepts a name prefix.
	 */
	public Player getPlayer(String name) { return players.get(name.toLowerCase()); }
	public ConsoleCommandSender getConsoleSender() { return console; }
	public PluginManager getPluginManager() { return pluginManager; }
	public BukkitScheduler getScheduler() { return scheduler; }
}
