/*
 * Plugin entry point. On enable it prints a banner, registers listeners and the aClearChat
 * executor, and writes the default config. onCommand picks a handler by command name: help,
 * reload, a request to staff, accept, menu or broadcast. The no-permission, cooldown and accept
 * messages and the asay prefix come from config, with '&' colour codes translated. The menu is
 * opened through the GUI field, while its clicks reach the separate MainGui registered in
 * onEnable, which finds the menu by its title.
 */
package me.BaR199.AHelp;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.java.JavaPlugin;

public class main extends JavaPlugin implements Listener{
	
	/**
	 * Put in front of most replies to players; inside asay a local variable of the same name hides
	 * it.
	 */
	String prefix = "§8§l[§c§lAdminHelp§8§l] ";	
	/**
	 * Senders of /ahelp who are still waiting out the delay. It is changed only by command
	 * handling and sync scheduler tasks, both on the main server thread.
	 */
	ArrayList<Player> cooldown = new ArrayList<Player>();
	/**
	 * The instance whose openinv serves /amenu; its flyers and vanished lists are not the ones the
	 * registered listener uses.
	 */
	MainGui GUI = new MainGui(this);
	
	Inventory AdminMenu = GUI.AdminMenu;
	

	@Override
	public void onEnable() {
		ConsoleCommandSender console = Bukkit.getServer().getConsoleSender();
		console.sendMessage("§8------------[§cAdminHelp§8]------------");
		console.sendMessage("§2AdminHelp Enabled");
		console.sendMessage("§2Config Loaded");
		console.sendMessage("§2Version: " + this.getDescription().getVersion());
		console.sendMessage("§8------------[§cAdminHelp§8]------------");
		Bukkit.getServer().getPluginManager().registerEvents(this, this);
		Bukkit.getServer().getPluginManager().registerEvents(new MainGui(this), this);
		Bukkit.getServer().getPluginManager().registerEvents(new Adminschat(), this);
		this.getCommand("aClearChat").setExecutor(new ClearChat());
		// copyDefaults with saveConfig writes the bundled config.yml values into the plugin's data
		// folder whenever keys are missing there.
		this.getConfig().options().copyDefaults(true);
		saveConfig();
	}

	@Override
	public void onDisable() {
		ConsoleCommandSender console = Bukkit.getServer().getConsoleSender();
		console.sendMessage("§8------------[§cAdminHelp§8]------------");
		console.sendMessage("AdminHelp Disabled");
		console.sendMessage("§8------------[§cAdminHelp§8]------------");
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (cmd.getName().equalsIgnoreCase("adminhelp")) {
			if (!(sender instanceof Player)) {
				sender.sendMessage("YOU ARE NOT A PLAYER.");
				return true;
			}
			Player p = (Player) sender;	

				p.sendMessage("§8§l------------[§c§lAdminHelp§8§l]------------");
				p.sendMessage(ChatColor.WHITE + "•§b/AdminHelp §f- See all commands.");
				p.sendMessage(ChatColor.WHITE + "•§b/Ahelp <MESSAGE> §f- Send message to admins.");
				// Staff commands are listed only to players who can also see help requests.
				if (p.hasPermission("ahelp.see")) {
					p.sendMessage("§f•§c/Ahreload §f- §aReload the config.");
					p.sendMessage("§f•§c/Ahaccept <PLAYER> §f- §aAccept player message.");
					p.sendMessage("§f•§c/Asay <MESSAGE> §f- §aSend boardcast message.");					
					p.sendMessage("§f•§c/Aclearchat §f- §aClear the chat.");
					p.sendMessage("§f•§c/Amenu - §f- §aOpen the admin menu!");
				}
				p.sendMessage("");
				p.sendMessage(ChatColor.WHITE + "Plugin made by " + ChatColor.AQUA + "ExampleDev");
				p.sendMessage("§8§l------------[§c§lAdminHelp§8§l]------------");						
				return true;
			
			
		}

		if (cmd.getName().equalsIgnoreCase("ahreload")) {
			if (!(sender instanceof Player)) {
				sender.sendMessage("YOU ARE NOT A PLAYER.");
				return true;
			}
			Player p = (Player) sender;	
			if(!p.hasPermission("ahelp.reload")) {
				String noperm = this.getConfig().getString("noperm-message");
				noperm = ChatColor.translateAlternateColorCodes('&', noperm);
				p.sendMessage(prefix + noperm);
				return true;
			}
			// Re-reads the file from disk, so edited messages and Time take effect on the next
			// command.
			this.reloadConfig();
			p.sendMessage(prefix + ChatColor.GREEN + "Has been reloaded!");
			return true;			
		}

		if (cmd.getName().equalsIgnoreCase("ahelp")) {
			if (!(sender instanceof Player)) {
				sender.sendMessage("YOU ARE NOT A PLAYER.");
				return true;
			}
			Player p = (Player) sender;
			String noperm = this.getConfig().getString("noperm-message");
			noperm = ChatColor.translateAlternateColorCodes('&', noperm);
			if(!p.hasPermission("ahelp.ahelp")) {
				p.sendMessage(prefix + noperm);
				return true;				
			}
			if(args.length == 0) {
				p.sendMessage(prefix + ChatColor.RED + "Usage:/Ahelp <Message>");
				return true;
			}	
			// Read on each use, in seconds, so a reload changes the delay for later requests.
			final int time = this.getConfig().getInt("Time");
			if(!cooldown.contains(p)) {
				String msg = "";
				// Joins the arguments with a space after each one, e.g. ["need","help"] becomes
				// "need help ".
				for(int i = 0 ; i != args.length ; i++) {
					msg = msg + args[i] + " ";
				}
				p.sendMessage(prefix + ChatColor.GREEN + "Your message: " + ChatColor.WHITE + msg); 
				// The sender is put on cooldown only inside this loop, when some online player has
				// ahelp.see. With no staff online the message is still echoed back but no cooldown
				// starts. With several staff, one entry and one removal task are added per staff
				// member; all tasks share one delay, so the cooldown ends together.
				for(Player ps : Bukkit.getOnlinePlayers()) {
					if(ps.hasPermission("ahelp.see")) {
						ps.sendMessage(prefix +  ChatColor.AQUA + ChatColor.BOLD + p.getName() + ": " + ChatColor.WHITE + msg);
						ps.sendMessage(prefix + ChatColor.GREEN + "You may accept his ask!" + ChatColor.AQUA + " Type '/Ahaccept <player>'");
						cooldown.add(p);
						Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(this, new Runnable() {
							@Override
							public void run() {
								cooldown.remove(p);
								
							}							
						}, 20 * time);
					}
				}	
			}else {
				String cdmessage =	this.getConfig().getString("cooldown-message");
				cdmessage = ChatColor.translateAlternateColorCodes('&', cdmessage);
				// Shows the full configured time, not how much of the wait is left.
				sender.sendMessage(prefix + cdmessage + " " + time + " seconds!");
			}
			return true;
									
		}
					
		if (cmd.getName().equalsIgnoreCase("ahaccept")) {
			if (!(sender instanceof Player)) {
				sender.sendMessage("YOU ARE NOT A PLAYER.");
				return true;
			}
			Player p = (Player) sender;
			String noperm = this.getConfig().getString("noperm-message");
			noperm = ChatColor.translateAlternateColorCodes('&', noperm);
			if(!p.hasPermission("ahelp.accept")) {
				p.sendMessage(prefix + noperm);
				return true;	
			}
			if(args.length == 0) {
				p.sendMessage(prefix + ChatColor.RED + "Usage:/Ahaccept <Player>");
				return true;
			}
			// Returns null when no online player matches the name, which the branch below reports.
			Player target = p.getServer().getPlayer(args[0]);
			if(target == null) {
				p.sendMessage(ChatColor.DARK_RED + args[0] + " " + ChatColor.RED + "is not online!");
			}else {
				String acceptmsg = this.getConfig().getString("accept-message");
				acceptmsg = ChatColor.translateAlternateColorCodes('&', acceptmsg);
				// Only the target is told; the accepting staff member gets no confirmation.
				target.sendMessage(prefix + p.getName() + ChatColor.WHITE + " " + acceptmsg);
			}
			return true;
		}
		
		if (cmd.getName().equalsIgnoreCase("Amenu")) {
			if (!(sender instanceof Player)) {
				sender.sendMessage("YOU ARE NOT A PLAYER.");
				return true;
			}
			Player p = (Player) sender;
			String noperm = this.getConfig().getString("noperm-message");
			noperm = ChatColor.translateAlternateColorCodes('&', noperm);
			if(!p.hasPermission("ahelp.amenu")) {
				p.sendMessage(prefix + noperm);
				return true;	
			}
			GUI.openinv(p);
			p.sendMessage(prefix + ChatColor.GREEN + "Admin menu opened successfully!");
			return true;
		}
		
		if (cmd.getName().equalsIgnoreCase("asay")) {
			if (!(sender instanceof Player)) {
				sender.sendMessage("YOU ARE NOT A PLAYER.");
				return true;
			}
			Player p = (Player) sender;
			String noperm = this.getConfig().getString("noperm-message");
			noperm = ChatColor.translateAlternateColorCodes('&', noperm);
			if(!p.hasPermission("ahelp.say")) {
				p.sendMessage(prefix + noperm);
				return true;	
			}
			if(args.length == 0) {
				p.sendMessage(prefix + ChatColor.RED + "Usage:/Asay <Message>");
				return true;
			}
			String message = "";
			for(int i = 0 ; i != args.length ; i++) {
				message = message + args[i] + " ";
			}
			// This local prefix hides the field, so broadcasts start with the configured
			// prefix-asay and not the plugin tag.
			String prefix = this.getConfig().getString("prefix-asay");
			prefix = ChatColor.translateAlternateColorCodes('&', prefix);
			for(Player ap : Bukkit.getServer().getOnlinePlayers()) {
				// The message already ends with a space, so each line ends with two.
				ap.sendMessage(prefix + " " + message + " ");
			}
			return true;
		}										
		// Reached only for a command not named above; false makes Bukkit reply with the command's
		// usage text.
		return false;							
	}					
}
