/*
 * Lets a player with no kingdom pick one from a chest-style menu. The selector command opens the
 * menu for a player whose kingdom is Zwerver, and openGui fills it with one named item per entry
 * in Selector.OpenKingdomList. Clicking one of those items sets the player's rank to Burger and
 * sets both chat channel and kingdom to the chosen name. It then saves and teleports the player to
 * that kingdom's spawn. The menu is recognised only by its title, so openGui and click must keep
 * the same title text.
 */
package me.cybevo.kingdom.events;

import java.util.List;

import me.cybevo.kingdom.Kingdom;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class GUI implements Listener, CommandExecutor {

	public static void openGui(Player p) {

		List<String> openkingdomlist = Kingdom.InstellingenD.getData().getStringList("Selector.OpenKingdomList");
		// Picks the smallest multiple of 9 that holds the list, up to 54. For example, 9 entries
		// give 9 slots, 10 give 18, and 46 or more give 54.
		int aantalroosters = 9;
		
		// enough rows of 9 slots for all open kingdoms
		if (openkingdomlist.size() > 45) {
			aantalroosters = 54;
		}
		else if (openkingdomlist.size() > 36) {
			aantalroosters = 45;
		}
		else if (openkingdomlist.size() > 27) {
			aantalroosters = 36;
		}
		else if (openkingdomlist.size() > 18) {
			aantalroosters = 27;
		}
		else if (openkingdomlist.size() > 9) {
			aantalroosters = 18;
		}
		Inventory inv = Bukkit.createInventory(null, aantalroosters, "§6Kingdom Selector");

		for (int i = 0; i < openkingdomlist.size(); i++) {
			// Every entry uses the same item type, taken from the numeric
			// Selector.OpenKingdomItemId setting. Only the display name tells kingdoms apart, and
			// click relies on it.
			ItemStack item = new ItemStack(Material.getMaterial(Kingdom.InstellingenD.getData().getInt("Selector.OpenKingdomItemId")));
			ItemMeta itemMeta = item.getItemMeta();
			
			itemMeta.setDisplayName(openkingdomlist.get(i));
			item.setItemMeta(itemMeta);
			inv.setItem(i, item);
		}		
		p.openInventory(inv);
	}

	@EventHandler
	public void click(InventoryClickEvent e) {
		Player p = (Player) e.getWhoClicked();
		Inventory inv = p.getOpenInventory().getTopInventory();
		
		// The test uses the top inventory's title, so while the selector is open, clicks in the
		// player's own inventory below are cancelled too.
		if (inv.getName().contains("§6Kingdom Selector")) {
			if (e.getCurrentItem() != null && e.getCurrentItem().getType() != Material.AIR) {
				List<String> openkingdomlist = Kingdom.InstellingenD.getData().getStringList("Selector.OpenKingdomList");
				e.setCancelled(true);

					// The display name must still be in the current list, so an item for a kingdom
					// removed from the settings after the menu opened does nothing.
					if (openkingdomlist.contains(e.getCurrentItem().getItemMeta().getDisplayName())) {                        			
						p.closeInventory();
						Kingdom.KingdomD.getData().set("Players." + p.getUniqueId() + ".Rank","Burger");
						Kingdom.KingdomD.getData().set("Players." + p.getUniqueId() + ".Chatchannel", e.getCurrentItem().getItemMeta().getDisplayName());
						Kingdom.KingdomD.getData().set("Players." + p.getUniqueId() + ".Kingdom", e.getCurrentItem().getItemMeta().getDisplayName());
						Kingdom.KingdomD.saveData();
						
						World w = Bukkit.getWorld(Kingdom.KingdomD.getData().getString("Kingdoms." + e.getCurrentItem().getItemMeta().getDisplayName() + ".SpawnLocation.World"));
			        	int x = Kingdom.KingdomD.getData().getInt("Kingdoms." + e.getCurrentItem().getItemMeta().getDisplayName() + ".SpawnLocation.X");
			            int y = Kingdom.KingdomD.getData().getInt("Kingdoms." + e.getCurrentItem().getItemMeta().getDisplayName() + ".SpawnLocation.Y");
			            int z = Kingdom.KingdomD.getData().getInt("Kingdoms." + e.getCurrentItem().getItemMeta().getDisplayName() + ".SpawnLocation.Z");    
			            
						Location loc = new Location(w, x, y, z);
			    		
						p.teleport(loc);
						p.sendMessage("§6Je zit nu in kingdom §e" + e.getCurrentItem().getItemMeta().getDisplayName() + "§6.");
						Kingdom.KingdomD.saveData();
					}
					return;
			} else {
				return;
			}
		} else {
			return;
		}
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		if (!(sender instanceof Player)) {
			sender.sendMessage("§cDit commando kan enkel worden uitgevoerd door een speler!");
			return true;
		}
		Player p = (Player) sender;
		Boolean Selector = Kingdom.InstellingenD.getData().getBoolean("Selector.enable.command");
		
		if (Selector) {
    		if (Kingdom.wereldlist.contains(p.getLocation().getWorld().getName())) { 
    			if (cmd.getName().equalsIgnoreCase("selector")) {
    				final String kingdomName = Kingdom.KingdomD.getData().getString("Players." + p.getUniqueId() + ".Kingdom");
    				// Once click has stored a chosen kingdom, the value is no longer Zwerver, so
    				// any later use of the command is refused.
    				if(kingdomName.equalsIgnoreCase("Zwerver")) {
    					openGui(p);
    				} else {
    					p.sendMessage("§cJe bent al in een Kingdom.");
    				}
    				
    			}
    		}
		}
		return true;
	}

}
