/*
 * Runs the clear-chat command: a sender without the ahelp.clearchat permission is told no,
 * otherwise every online player gets 100 empty lines that push older chat off screen, then a line
 * naming the sender.
 */
package me.BaR199.AHelp;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ClearChat implements CommandExecutor {
	
	String prefix = "§8§l[§c§lAdminHelp§8§l] ";

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(!sender.hasPermission("ahelp.clearchat")) {
			sender.sendMessage(prefix + ChatColor.RED + "You do not have permission to do that!");
			// True even on refusal, since a false return makes the server send the command's usage
			// text as well.
			return true;
		}
		for(Player ap : Bukkit.getOnlinePlayers()) {
			for(int i = 0 ; i != 100 ; i++) {
				ap.sendMessage("");
			}
			ap.sendMessage(prefix + ChatColor.GREEN + "The chat has been cleared by " + ChatColor.AQUA + sender.getName());
		}
		return true;
	}
}
