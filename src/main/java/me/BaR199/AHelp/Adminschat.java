/*
 * Turns chat lines that start with "!" from holders of ahelp.staffchat, or operators, into a
 * staff-only channel: the public message is cancelled and the rest goes to online ahelp.staffchat
 * holders.
 */
package me.BaR199.AHelp;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class Adminschat implements Listener {
	@EventHandler
	public void AdminsChat(AsyncPlayerChatEvent e) {
		Player p = e.getPlayer();
		
		if(p.hasPermission("ahelp.staffchat") || p.isOp()) {
			if (e.getMessage().startsWith("!")) {
				e.setCancelled(true);
				String amsg = e.getMessage().substring(1);
				
				for(Player ap : Bukkit.getOnlinePlayers()) {
					if(ap.hasPermission("ahelp.staffchat")) {
						ap.sendMessage("§aStaffChat»§c " + amsg);
					}
				}
			}
		}
	}
}
