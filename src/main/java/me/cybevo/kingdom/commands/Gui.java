/*
 * Builds a one-row, nine-slot menu showing a player's kingdom details, and reacts to clicks in it.
 * The /gui command goes on only for a player standing in a world named in Kingdom.wereldlist whose
 * stored kingdom is not "Zwerver", and then openGui fills eight slots from the "Players.<uuid>"
 * and "Kingdoms.<name>" entries of KingdomData. The click listener spots the menu by its title,
 * cancels the click so nothing can be moved, and acts on the clicked item's material: it sends
 * messages, teleports the player to the kingdom spawn and reopens the menu, or closes it. Settings
 * text comes from InstellingenData.
 */
package me.cybevo.kingdom.commands;

import me.cybevo.kingdom.Kingdom;
import me.cybevo.kingdom.data.InstellingenData;
import me.cybevo.kingdom.data.KingdomData;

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

public class Gui implements CommandExecutor, Listener{
	
	/**
	 * Static handles to the data and settings stores, shared by the command and the listener; each
	 * lookup calls getData() when it runs.
	 */
	public static KingdomData KingdomD = KingdomData.getInstance();
    public static InstellingenData InstellingenD = InstellingenData.getInstance();
	
	private void openGui(Player player) {
		// The player's kingdom name is looked up first and then used as the key under "Kingdoms.",
		// so each kingdom value needs two reads.
		String Oorlog = KingdomD.getData().getString("Kingdoms." + KingdomD.getData().getString("Players." + player.getUniqueId() + ".Kingdom") + ".Oorlog");
		String Rank = KingdomD.getData().getString("Players." + player.getUniqueId() + ".Rank");
		String Kleur = KingdomD.getData().getString("Kingdoms." + KingdomD.getData().getString("Players." + player.getUniqueId() + ".Kingdom") + ".Kleur");
		String Kingdom = KingdomD.getData().getString("Players." + player.getUniqueId() + ".Kingdom");
		String Prefix = KingdomD.getData().getString("Players." + player.getUniqueId() + ".Prefix");

		// The title is just colour plus kingdom name, for example "§c" and "Noord" give "§cNoord".
		// The click handler finds the menu by looking for that same text in the top inventory's
		// name.
		Inventory inv = Bukkit.createInventory(null, 9, Kleur + Kingdom);
	    	
	    	ItemStack item0 = new ItemStack(Material.BOW);
	    	ItemMeta item0Meta = item0.getItemMeta();
	    	
	    	ItemStack item1 = new ItemStack(Material.NETHER_STAR);
	    	ItemMeta item1Meta = item1.getItemMeta();
	    	
	    	ItemStack item2 = new ItemStack(Material.IRON_SWORD);
	    	ItemMeta item2Meta = item2.getItemMeta();
	    	
	    	ItemStack item3 = new ItemStack(Material.ENDER_PEARL);
	    	ItemMeta item3Meta = item3.getItemMeta();
	    	
	    	ItemStack item4 = new ItemStack(Material.BARRIER);
	    	ItemMeta item4Meta = item4.getItemMeta();
	    	
	    	ItemStack item5 = new ItemStack(Material.SKULL_ITEM);
	    	ItemMeta item5Meta = item5.getItemMeta();
	    	
	    	ItemStack item6 = new ItemStack(Material.INK_SACK);
	    	ItemMeta item6Meta = item6.getItemMeta();
	    	
	    	ItemStack item7 = new ItemStack(Material.EMERALD);
	    	ItemMeta item7Meta = item7.getItemMeta();
	    	
	    	item0Meta.setDisplayName("§fKingdom: " + Kleur + Kingdom);
	    	item0.setItemMeta(item0Meta);
	    	
	    	item1Meta.setDisplayName("§fKoning: " + Kleur + KingdomD.getData().getString("Kingdoms." + KingdomD.getData().getString("Players." + player.getUniqueId() + ".Kingdom") + ".Koning"));
	    	item1.setItemMeta(item1Meta);
	    	
	    	item2Meta.setDisplayName("§fOorlog: " + Kleur + Oorlog);
	    	item2.setItemMeta(item2Meta);
	    	
	    	item3Meta.setDisplayName("§fTeleporteer naar " + Kleur + Kingdom + "§f.");
	    	item3.setItemMeta(item3Meta);
	    	
	    	item4Meta.setDisplayName("§f♛ §lKingdomFCB §f♛");
	    	item4.setItemMeta(item4Meta);
	    	
	    	item5Meta.setDisplayName("§fSpeler: " + Kleur + player.getName());
	    	item5.setItemMeta(item5Meta);
	    	
	    	item6Meta.setDisplayName("§fRank: " + Kleur + Rank);
	    	item6.setItemMeta(item6Meta);
	    	
	    	item7Meta.setDisplayName("§fGlobal rank: " + Kleur + Prefix);
	    	item7.setItemMeta(item7Meta);
	    	
	    	// Slot 4 stays empty and the barrier sits in the last slot, 8.
	    	inv.setItem(0, item0);
	        inv.setItem(1, item1);
	        inv.setItem(2, item2);
	        inv.setItem(3, item3);
	        inv.setItem(8, item4);
	        inv.setItem(5, item5);
	        inv.setItem(6, item6);
	        inv.setItem(7, item7);
	        
	        player.openInventory(inv);
	}
	
	@EventHandler
    public void click(InventoryClickEvent e) {
		Player player = (Player) e.getWhoClicked();
		String Oorlog = KingdomD.getData().getString("Kingdoms." + KingdomD.getData().getString("Players." + player.getUniqueId() + ".Kingdom") + ".Oorlog");
		String Rank = KingdomD.getData().getString("Players." + player.getUniqueId() + ".Rank");
		String Kleur = KingdomD.getData().getString("Kingdoms." + KingdomD.getData().getString("Players." + player.getUniqueId() + ".Kingdom") + ".Kleur");
		String Kingdom = KingdomD.getData().getString("Players." + player.getUniqueId() + ".Kingdom");
		String Prefix = KingdomD.getData().getString("Players." + player.getUniqueId() + ".Prefix");
		// The top inventory is tested, not the one that was clicked. So while the menu is open,
		// clicks in the player's own inventory below it are also cancelled and matched by
		// material.
		Inventory inv = player.getOpenInventory().getTopInventory();
			
		// Only handle clicks in the kingdom menu, recognised by its title
		if (!(inv.getName().contains(Kleur + Kingdom))) return;
		// Empty slots are skipped before cancelling, so clicking on air does nothing.
		if (e.getCurrentItem() == null || e.getCurrentItem().getType() == Material.AIR) return;
		// Cancelling here covers every material, including the default case. The cancels inside
		// each case repeat it.
		e.setCancelled(true);
			
			switch (e.getCurrentItem().getType()){
				case BOW:
					e.setCancelled(true);
					
					break;
				case NETHER_STAR:
					e.setCancelled(true);
					player.sendMessage("§3De koning van §b" + Kingdom + " §3is §b" + KingdomD.getData().getString("Kingdoms." + KingdomD.getData().getString("Players." + player.getUniqueId() + ".Kingdom") + ".Koning") + "§3.");
					
					break;
				case IRON_SWORD:
					e.setCancelled(true);
					
					// "Geen oorlog" stands for no war and is compared without regard to case. Any
					// other value is treated as the name of a war.
					if (KingdomD.getData().getString("Kingdoms." + KingdomD.getData().getString("Players." + player.getUniqueId() + ".Kingdom") + ".Oorlog").equalsIgnoreCase("Geen oorlog")) {
			        // The settings text uses & for colour codes, which are changed to § before
			        // sending. The Info message also has its <oorlog> placeholder replaced with
			        // the war value.
			        player.sendMessage(InstellingenD.getData().getString("Message.Command.Oorlog.NoOorlog").replaceAll("&", "§"));
			    } else {
			        player.sendMessage(InstellingenD.getData().getString("Message.Command.Oorlog.Info").replaceAll("&", "§").replaceAll("<oorlog>", Oorlog));
			    }
					
					break;
				case ENDER_PEARL:
					e.setCancelled(true);
					
					// The spawn is read from "Kingdoms.<Kingdom>.SpawnLocation". The coordinates
					// are ints, so for example X 100 becomes 100.0, the corner of the block rather
					// than its centre.
					World w = Bukkit.getWorld(KingdomD.getData().getString("Kingdoms." + Kingdom + ".SpawnLocation.World"));
			    	int x = KingdomD.getData().getInt("Kingdoms." + Kingdom + ".SpawnLocation.X");
			    	int y = KingdomD.getData().getInt("Kingdoms." + Kingdom + ".SpawnLocation.Y");
			    	int z = KingdomD.getData().getInt("Kingdoms." + Kingdom + ".SpawnLocation.Z");
			    	
			    	Location loc1 = new Location(w, x, y, z);
			    	
			    	player.teleport(loc1);
					// After the teleport the menu is built again and opened, so it stays on
					// screen.
					openGui(player);
					
					break;
				case BARRIER: 
					e.setCancelled(true);
					player.closeInventory();
					
					break;
				case SKULL_ITEM:
					e.setCancelled(true);
					
					break;
				case INK_SACK:
						e.setCancelled(true);
						player.sendMessage("§3Jou rank in Kingdom §b" + Kingdom + "§3 is §b" + Rank + "§3.");
						player.closeInventory();
					
					break;
				case EMERALD:
						e.setCancelled(true);
						player.sendMessage("§3Jou global rank is §b" + Prefix + "§3.");
						player.closeInventory();
					
					break;
				// Materials outside the menu, found for example in the player's own inventory,
				// stay cancelled and do nothing more.
				default:					
					break;
			}
    }
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {		
		if(sender instanceof Player) {
			Player p = (Player)sender;
			if(cmd.getName().equalsIgnoreCase("gui")) {
				// Outside the listed worlds the command does nothing and sends no message.
				if(Kingdom.wereldlist.contains(p.getLocation().getWorld().getName())) {
                    // "Zwerver" marks a player with no kingdom, so the menu would have no kingdom
                    // data to show.
                    if(KingdomD.getData().getString("Players." + p.getUniqueId() + ".Kingdom").equalsIgnoreCase("Zwerver")) {
                        p.sendMessage("§cJe moet in een Kingdom zitten!");
                    }else {
                    	openGui(p);
                    }
				}
			}
		}else {
			sender.sendMessage("§cDit commando kan enkel worden uitgevoerd door een speler!");	
		}
		// True, so Bukkit never adds the command's usage text.
		return true;
	}
}
