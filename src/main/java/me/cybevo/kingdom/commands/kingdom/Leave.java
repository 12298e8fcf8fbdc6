/*
 * Handles the Leave command, letting an ordinary member drop out of his kingdom in a world listed
 * in Kingdom.wereldlist. A player whose Kingdom is Zwerver gets NoKingdom, and a Koning gets
 * ErrorKing. Anyone else is reset to a kingdomless Burger in the Zwerver chat channel; the change
 * is saved, his names turn gray and his inventory is cleared.
 */
package me.cybevo.kingdom.commands.kingdom;

import me.cybevo.kingdom.Kingdom;
import me.cybevo.kingdom.data.InstellingenData;
import me.cybevo.kingdom.data.KingdomData;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Leave implements CommandExecutor {

	public static KingdomData KingdomD = KingdomData.getInstance();
	public static InstellingenData InstellingenD = InstellingenData.getInstance();
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

		if(sender instanceof Player) {
			Player p = (Player) sender;
		    
		    if(Kingdom.wereldlist.contains(p.getLocation().getWorld().getName()))
		    {	
		    	// These are read before the reset, so the success message still shows the kingdom
		    	// being left.
		    	String Oorlog = KingdomD.getData().getString("Kingdoms." + KingdomD.getData().getString("Players." + p.getUniqueId() + ".Kingdom") + ".Oorlog");
            	String Rank = KingdomD.getData().getString("Players." + p.getUniqueId() + ".Rank");
            	String Kleur = KingdomD.getData().getString("Kingdoms." + KingdomD.getData().getString("Players." + p.getUniqueId() + ".Kingdom") + ".Kleur");
            	String kingdomName = KingdomD.getData().getString("Players." + p.getUniqueId() + ".Kingdom");
            	String Prefix = KingdomD.getData().getString("Players." + p.getUniqueId() + ".Prefix");
		    	
		    	if(cmd.getName().equalsIgnoreCase("Leave")) {
		    		// The Zwerver test comes first, so a kingdomless player never reaches the rank
		    		// check.
		    		if(KingdomD.getData().getString("Players." + p.getUniqueId() + ".Kingdom").equalsIgnoreCase("Zwerver")) {
		    			p.sendMessage(InstellingenD.getData().getString("Message.Command.Leave.NoKingdom").replaceAll("&", "§").replaceAll("<oorlog>", Oorlog).replaceAll("<speler>", p.getName()).replaceAll("<kingdom>", kingdomName).replaceAll("<kleur>", Kleur).replaceAll("<rank>", Rank).replaceAll("<prefix>", Prefix));
		    		}
		    		else {
		    			// A king gets only the ErrorKing message, and his stored entries stay
		    			// unchanged.
		    			if(KingdomD.getData().getString("Players." + p.getUniqueId() + ".Rank").equalsIgnoreCase("Koning")) {
		    				p.sendMessage(InstellingenD.getData().getString("Message.Command.Leave.ErrorKing").replaceAll("&", "§").replaceAll("<oorlog>", Oorlog).replaceAll("<speler>", p.getName()).replaceAll("<kingdom>", kingdomName).replaceAll("<kleur>", Kleur).replaceAll("<rank>", Rank).replaceAll("<prefix>", Prefix));
		    			}
		    			else {
		    				KingdomD.getData().set("Players." + p.getUniqueId() + ".Rank", "Burger");
		            		KingdomD.getData().set("Players." + p.getUniqueId() + ".Kingdom", "Zwerver");
		            		KingdomD.getData().set("Players." + p.getUniqueId() + ".Chatchannel", "Zwerver");
		            		// The save runs before any message or name change, so the stored state
		            		// is already updated even if a later step fails.
		            		KingdomD.saveData();
		            		p.sendMessage(InstellingenD.getData().getString("Message.Command.Leave.Successful").replaceAll("&", "§").replaceAll("<oorlog>", Oorlog).replaceAll("<speler>", p.getName()).replaceAll("<kingdom>", kingdomName).replaceAll("<kleur>", Kleur).replaceAll("<rank>", Rank).replaceAll("<prefix>", Prefix));
		            		// Kingdomless now, so the names turn gray.
		            		p.setPlayerListName("§7" + p.getName());
			    			p.setDisplayName("§7" + p.getName());
			    			// The whole inventory is wiped as part of leaving, and nothing here
			    			// keeps a copy first.
			    			p.getInventory().clear();
		    			}
		    		}
		    	}
		    }
		}
		else {
        	sender.sendMessage("§cDit commando kan enkel worden uitgevoerd door een speler!");
        }
		// Returns true on every path, including outside the listed worlds, where nothing is sent.
		return true;
	}

}
