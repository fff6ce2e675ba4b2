/*
 * Builds an 18-slot admin menu and handles clicks on it: toggling flight and vanish, setting
 * weather, clearing chat and teleporting everyone. openinv fills the shared inventory with named
 * items and glass corners, then opens it for the player. onInvClick recognises the menu by its
 * title and picks an action by the clicked item's display name. The flyers and vanished lists hold
 * each player's toggle state for this instance. The join handler hides vanished players from
 * newcomers, and the quit handler drops leavers from both lists.
 */
package me.BaR199.AHelp;

import java.util.ArrayList;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class MainGui implements Listener {
	
	main plugin;
	public MainGui(main instance) {
		plugin = instance;
	}
	
	/**
	 * Players whose flight was switched on from the menu; whether the clicker is in this list
	 * decides if the next Fly click enables or disables flight.
	 */
	ArrayList<Player> flyers = new ArrayList<Player>();
	/**
	 * Players hidden through the menu; it is read on every join so that arriving players cannot
	 * see them either.
	 */
	ArrayList<Player> vanished = new ArrayList<Player>();
	
	/**
	 * One inventory shared by every viewer, with no holder and two rows of nine slots. Its title
	 * is what onInvClick compares against, so changing it changes which menus the handler accepts.
	 */
	public Inventory AdminMenu = Bukkit.createInventory(null, 18, ChatColor.GREEN + "Admin Menu");


/**
 * Sets the same slots on every call, so opening the menu again overwrites items rather than adding
 * more. The layout is 3 fly, 4 clear chat, 5 clear weather, 12 vanish, 13 teleport all, 14 rain,
 * plus the corners from fillCorners.
 */
public void openinv(Player p) {
	
	ItemStack weatherclear = new ItemStack(Material.GHAST_TEAR);
	ItemMeta weatherclearim = weatherclear.getItemMeta();
	// Each display name must keep the text that onInvClick searches for with contains; if "Weather
	// Clear" were renamed here, clicking the tear would do nothing.
	weatherclearim.setDisplayName(ChatColor.YELLOW + "§lWeather Clear");
	weatherclear.setItemMeta(weatherclearim);
	AdminMenu.setItem(5, weatherclear);
	
	ItemStack weatherrain = new ItemStack(Material.GHAST_TEAR);
	ItemMeta weatherrainim = weatherrain.getItemMeta();
	weatherrainim.setDisplayName(ChatColor.YELLOW + "§lWeather Rain");
	weatherrain.setItemMeta(weatherrainim);
	AdminMenu.setItem(14, weatherrain);
	
	ItemStack fly = new ItemStack(Material.FEATHER);
	ItemMeta flyim = fly.getItemMeta();
	flyim.setDisplayName(ChatColor.YELLOW + "§lFly §a§lOn§f§l/§4§lOff");
	fly.setItemMeta(flyim);
	AdminMenu.setItem(3, fly);
	
	ItemStack chat = new ItemStack(Material.PAPER);
	ItemMeta chatim = chat.getItemMeta();
	chatim.setDisplayName(ChatColor.YELLOW + "§lClear Chat");
	chat.setItemMeta(chatim);
	AdminMenu.setItem(4, chat);
	
	ItemStack vanish = new ItemStack(Material.CARROT_ITEM);
	ItemMeta vanishim = chat.getItemMeta();
	vanishim.setDisplayName(ChatColor.YELLOW + "§lVanish §a§lOn§f§l/§4§lOff");
	vanish.setItemMeta(vanishim);
	AdminMenu.setItem(12, vanish);
	
	ItemStack tpall = new ItemStack(Material.PRISMARINE_SHARD);
	ItemMeta tpallim = tpall.getItemMeta();
	tpallim.setDisplayName(ChatColor.YELLOW + "§lTeleport all");
	ArrayList<String> lore = new ArrayList<String>();
	lore.add(ChatColor.DARK_RED + "Teleport all the players to your location!");
	tpallim.setLore(lore);
	tpall.setItemMeta(tpallim);
	AdminMenu.setItem(13, tpall);
	
	
	fillCorners(AdminMenu);
	
	p.openInventory(AdminMenu);
	

}

@EventHandler
public void onInvClick(InventoryClickEvent e) {
	// The cast assumes that whoever clicks is a Player.
	Player p = (Player) e.getWhoClicked();
	Inventory open = e.getClickedInventory();
	ItemStack item = e.getCurrentItem();
	if (open == null || item == null || item.getType() == Material.AIR)return;
	// Menus are matched by title with colour codes stripped and case ignored, so any inventory
	// titled "Admin Menu" is handled here, for holders of ahelp.amenu.
	if(!ChatColor.stripColor(open.getTitle()).equalsIgnoreCase(ChatColor.stripColor(AdminMenu.getTitle())) || open.getType() == InventoryType.CREATIVE || !p.hasPermission("ahelp.amenu"))return;
	// Only items with a display name are acted on. Cancelling the click first keeps every named
	// menu item from being taken out.
	if(item !=null && item.getItemMeta().hasDisplayName()){		
		
		e.setCancelled(true);
		// The name checks are separate ifs rather than else-if, so a name that contained several
		// labels would run each matching action in turn.
		if(e.getCurrentItem().getItemMeta().getDisplayName().contains("§lFly §a§lOn§f§l/§4§lOff")) {
			e.setCancelled(true);		
			if(flyers.contains(p)) {
				p.setFlying(false);
				p.setAllowFlight(false);
				p.sendMessage(ChatColor.GREEN + "Fly mode has been " + ChatColor.RED + "Disabled");
				flyers.remove(p);
			}else {
				flyers.add(p);
				p.setAllowFlight(true);
				p.setFlying(true);
				p.sendMessage(ChatColor.GREEN + "Fly mode has been " + ChatColor.AQUA + "Enabled");
			}	
		}
		if(e.getCurrentItem().getItemMeta().getDisplayName().contains("Clear Chat")) {
			e.setCancelled(true);
			// A chat line beginning with "/" is run by the server as the player's own command, so
			// this reaches the aclearchat executor registered in main.
			p.chat("/aclearchat");
		}
		if(e.getCurrentItem().getItemMeta().getDisplayName().contains("§lWeather Clear")) {
			e.setCancelled(true);
			// setStorm changes only the world the clicker is standing in.
			p.getWorld().setStorm(false);
			p.sendMessage(ChatColor.GREEN + "The weather in world has been set to" + ChatColor.AQUA + " Clear");
		}
		if(e.getCurrentItem().getItemMeta().getDisplayName().contains("§lWeather Rain")) {
			e.setCancelled(true);
			p.getWorld().setStorm(true);
			p.sendMessage(ChatColor.GREEN + "The weather in world has been set to" + ChatColor.AQUA + " Rain");
		}
		if(e.getCurrentItem().getItemMeta().getDisplayName().contains("§lVanish §a§lOn§f§l/§4§lOff")) {
			e.setCancelled(true);
			if(!vanished.contains(p)) {
				// Hides the player only from those online now; players who join later are handled
				// in onPlayerJoin.
				for(Player online : Bukkit.getOnlinePlayers()) {
					online.hidePlayer(p);
				}
				vanished.add(p);
				p.sendMessage(ChatColor.GREEN + "You have been vanished");			
			}else {
				for(Player online : Bukkit.getOnlinePlayers()) {
					online.showPlayer(p);
				}
				vanished.remove(p);
				p.sendMessage(ChatColor.RED + "You have been unvanished");
			}
				
		}			
		if(e.getCurrentItem().getItemMeta().getDisplayName().contains("§lTeleport all")) {
			e.setCancelled(true);
			// The loop includes the clicker, who is teleported onto his own location.
			for(Player ap : Bukkit.getServer().getOnlinePlayers()) {
				ap.teleport(p);
				ap.sendMessage(ChatColor.RED + "The admin " + p.getName() + " teleported all the players to him!");
			}
		}	
		if(item.getItemMeta().getDisplayName().equals(ChatColor.BLACK + " ")) {
			e.setCancelled(true);
		}
	}else {
		return;
		}
		
	}

	
/**
 * Places black stained glass (data value 15) in slots 0, 8, 9 and 17, the four corners of a grid
 * whose first row is 0–8 and second is 9–17. The "§0" name gives the glass a display name, so
 * onInvClick cancels clicks on it.
 */
public void fillCorners(Inventory inv) {
	ItemStack glass = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 15);
	ItemMeta glassim = glass.getItemMeta();
	glassim.setDisplayName("§0");
	glass.setItemMeta(glassim);
	inv.setItem(0, glass);
	inv.setItem(8, glass);
	inv.setItem(17, glass);
	inv.setItem(9, glass);
		
}
	
@EventHandler
public void onPlayerJoin(PlayerJoinEvent e) {
	// Each vanished player is hidden from the newcomer. Players already online hid them when the
	// toggle ran.
	for(Player p : vanished) {
		e.getPlayer().hidePlayer(p);
	}
}

@EventHandler
public void OnPlayerLeft(PlayerQuitEvent e) {
	// Removing a player who was never added leaves the list unchanged, so this is harmless for
	// players who never used the menu.
	vanished.remove(e.getPlayer());
	flyers.remove(e.getPlayer());
}

}
