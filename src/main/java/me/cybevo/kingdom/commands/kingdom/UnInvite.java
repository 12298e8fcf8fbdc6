/*
 * Handles the UnInvite command, with which a king removes an online member from his kingdom. The
 * sender must be a player in a listed world whose Rank is Koning. The target must not be a Koning
 * and must share the sender's Kingdom value. A removed target becomes a kingdomless Burger in the
 * Zwerver channel; the change is saved, both sides are told, and the target's names turn gray.
 */
package me.cybevo.kingdom.commands.kingdom;

import me.cybevo.kingdom.Kingdom;
import me.cybevo.kingdom.data.InstellingenData;
import me.cybevo.kingdom.data.KingdomData;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class UnInvite implements CommandExecutor {

	public static KingdomData KingdomD = KingdomData.getInstance();
	public static InstellingenData InstellingenD = InstellingenData.getInstance();
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

		if(sender instanceof Player) {
			Player p = (Player) sender;
		    if(Kingdom.wereldlist.contains(p.getLocation().getWorld().getName()))
		    {	
		    	// These placeholders describe the sender, so the removed player's
		    	// Successful.Burger message also shows the king's name, kingdom and rank.
		    	String Oorlog = KingdomD.getData().getString("Kingdoms." + KingdomD.getData().getString("Players." + p.getUniqueId() + ".Kingdom") + ".Oorlog");
            	String Rank = KingdomD.getData().getString("Players." + p.getUniqueId() + ".Rank");
            	String Kleur = KingdomD.getData().getString("Kingdoms." + KingdomD.getData().getString("Players." + p.getUniqueId() + ".Kingdom") + ".Kleur");
            	String kingdomName = KingdomD.getData().getString("Players." + p.getUniqueId() + ".Kingdom");
            	String Prefix = KingdomD.getData().getString("Players." + p.getUniqueId() + ".Prefix");
		    	
		    	if(cmd.getName().equalsIgnoreCase("UnInvite")) {
		    		// Without a name only the usage message is sent; arguments past the first are
		    		// ignored.
		    		if(args.length < 1) {
		    			p.sendMessage(InstellingenD.getData().getString("Message.Command.UnInvite.Use").replaceAll("&", "§").replaceAll("<oorlog>", Oorlog).replaceAll("<speler>", p.getName()).replaceAll("<kingdom>", kingdomName).replaceAll("<kleur>", Kleur).replaceAll("<rank>", Rank).replaceAll("<prefix>", Prefix));
		    			return true;
		    		}
		    		else {
		    			// The lookup covers online players only, so an offline member cannot be
		    			// removed this way and the sender gets NoPlayerFound.
		    			Player target = Bukkit.getPlayer(args[0]);
		    			
		    			if(target == null) {
		    				sender.sendMessage(InstellingenD.getData().getString("Message.Command.NoPlayerFound").replaceAll("&", "§").replaceAll("<oorlog>", Oorlog).replaceAll("<speler>", p.getName()).replaceAll("<kingdom>", kingdomName).replaceAll("<kleur>", Kleur).replaceAll("<rank>", Rank).replaceAll("<prefix>", Prefix));
		    				return true;
		    			}
		    			else {
		    				if(KingdomD.getData().getString("Players." + p.getUniqueId() + ".Rank").equalsIgnoreCase("Koning")) {
		    					// Any Koning target is refused, which also covers a king naming
		    					// himself: king K running UnInvite K gets ErrorKing rather than
		    					// losing his own place.
		    					if(KingdomD.getData().getString("Players." + target.getUniqueId() + ".Rank").equalsIgnoreCase("Koning")) {
		    						p.sendMessage(InstellingenD.getData().getString("Message.Command.UnInvite.ErrorKing").replaceAll("&", "§").replaceAll("<oorlog>", Oorlog).replaceAll("<speler>", p.getName()).replaceAll("<kingdom>", kingdomName).replaceAll("<kleur>", Kleur).replaceAll("<rank>", Rank).replaceAll("<prefix>", Prefix));
		    					}
		    					else {
		    						// Kingdom values are compared ignoring case, so a target
		    						// stored under noord and a king stored under Noord count as
		    						// the same kingdom.
		    						if(KingdomD.getData().getString("Players." + p.getUniqueId() + ".Kingdom").equalsIgnoreCase(KingdomD.getData().getString("Players." + target.getUniqueId() + ".Kingdom"))) {
		    							// All three entries are reset together, giving the same
		    							// kingdomless state that Leave and freeMembers produce.
		    							KingdomD.getData().set("Players." + target.getUniqueId() + ".Rank", "Burger");
			    						KingdomD.getData().set("Players." + target.getUniqueId() + ".Chatchannel", "Zwerver");
			    						KingdomD.getData().set("Players." + target.getUniqueId() + ".Kingdom", "Zwerver");
			    						KingdomD.saveData();
			    						// The king's message fills only <speler>, here with the
			    						// target's name.
			    						p.sendMessage(InstellingenD.getData().getString("Message.Command.UnInvite.Successful.King").replaceAll("&", "§").replaceAll("<speler>", target.getName()));
			    						target.sendMessage(InstellingenD.getData().getString("Message.Command.UnInvite.Successful.Burger").replaceAll("&", "§").replaceAll("<oorlog>", Oorlog).replaceAll("<speler>", p.getName()).replaceAll("<kingdom>", kingdomName).replaceAll("<kleur>", Kleur).replaceAll("<rank>", Rank).replaceAll("<prefix>", Prefix));
			    						// The removed player is kingdomless now, so his names turn gray.
			    						target.setPlayerListName("§7" + target.getName());
			                    		target.setDisplayName("§7" + target.getName());
		    						}
		    						else {
		    							p.sendMessage(InstellingenD.getData().getString("Message.Command.UnInvite.ErrorPlayer").replaceAll("&", "§").replaceAll("<oorlog>", Oorlog).replaceAll("<speler>", p.getName()).replaceAll("<kingdom>", kingdomName).replaceAll("<kleur>", Kleur).replaceAll("<rank>", Rank).replaceAll("<prefix>", Prefix));
		    						}
		    					}
		    					return true;
		    				}
		    				else {
		    					p.sendMessage(InstellingenD.getData().getString("Message.Command.NoPermission").replaceAll("&", "§").replaceAll("<oorlog>", Oorlog).replaceAll("<speler>", p.getName()).replaceAll("<kingdom>", kingdomName).replaceAll("<kleur>", Kleur).replaceAll("<rank>", Rank).replaceAll("<prefix>", Prefix));
		    					return true;
		    				}
		    			}
		    		}
		    	}
		    }
		}
		else {
        	sender.sendMessage("§cDit commando kan enkel worden uitgevoerd door een speler!");
        }
		
		// This line is reached only for a non-player sender, a world outside the list, or a
		// different command name. Returning false makes Bukkit also send the command's usage text.
		return false;
	}

}
