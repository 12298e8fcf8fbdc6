/*
 * Handles the Disband command: a player whose stored Rank is Koning, standing in a world listed in
 * Kingdom.wereldlist, has his kingdom removed from the KingdomData store. He and every player
 * stored under that kingdom then become kingdomless Burgers in the Zwerver channel. A non-king
 * gets the ErrorKing message instead. freeMembers is the shared helper that resets the members,
 * and all edits stay in memory until the single saveData call.
 */
package me.cybevo.kingdom.commands.kingdom;

import me.cybevo.kingdom.Kingdom;
import me.cybevo.kingdom.data.InstellingenData;
import me.cybevo.kingdom.data.KingdomData;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Disband implements CommandExecutor {

	public static KingdomData KingdomD = KingdomData.getInstance();
	public static InstellingenData InstellingenD = InstellingenData.getInstance();
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

		if(sender instanceof Player) {
			Player p = (Player) sender;
			
            // Outside the listed worlds the command does nothing and still returns true, so the
            // player gets no reply at all.
            if(Kingdom.wereldlist.contains(p.getLocation().getWorld().getName()))
            {
            	// These values are captured once, before anything is cleared, so the messages
            	// below can still fill <kingdom>, <kleur> and the rest from the kingdom that is
            	// about to vanish.
            	String Oorlog = KingdomD.getData().getString("Kingdoms." + KingdomD.getData().getString("Players." + p.getUniqueId() + ".Kingdom") + ".Oorlog");
            	String Rank = KingdomD.getData().getString("Players." + p.getUniqueId() + ".Rank");
            	String Kleur = KingdomD.getData().getString("Kingdoms." + KingdomD.getData().getString("Players." + p.getUniqueId() + ".Kingdom") + ".Kleur");
            	String kingdomName = KingdomD.getData().getString("Players." + p.getUniqueId() + ".Kingdom");
            	String Prefix = KingdomD.getData().getString("Players." + p.getUniqueId() + ".Prefix");
            	
            	if(cmd.getName().equalsIgnoreCase("Disband")) {
            		if(KingdomD.getData().getString("Players." + p.getUniqueId() + ".Rank").equalsIgnoreCase("Koning")) {
            			
            			// Each of these keys re-reads the king's Kingdom entry, so these removals
            			// must run before that entry is overwritten with Zwerver further down;
            			// otherwise they would target a kingdom named Zwerver.
            			KingdomD.getData().set("Kingdoms." + KingdomD.getData().getString("Players." + p.getUniqueId() + ".Kingdom") + ".SpawnLocation.World", null);
            	    	KingdomD.getData().set("Kingdoms." + KingdomD.getData().getString("Players." + p.getUniqueId() + ".Kingdom") + ".SpawnLocation.X", null);
            	    	KingdomD.getData().set("Kingdoms." + KingdomD.getData().getString("Players." + p.getUniqueId() + ".Kingdom") + ".SpawnLocation.Y", null);
            			KingdomD.getData().set("Kingdoms." + KingdomD.getData().getString("Players." + p.getUniqueId() + ".Kingdom") + ".SpawnLocation.Z", null);
            			KingdomD.getData().set("Kingdoms." + KingdomD.getData().getString("Players." + p.getUniqueId() + ".Kingdom") + ".Kleur", null);
            			KingdomD.getData().set("Players." + p.getUniqueId() + ".Chatchannel", "Zwerver");
            			KingdomD.getData().set("Kingdoms." + KingdomD.getData().getString("Players." + p.getUniqueId() + ".Kingdom"), null);
                		KingdomD.getData().set("Players." + p.getUniqueId() + ".Rank", "Burger");
                		KingdomD.getData().set("Players." + p.getUniqueId() + ".Kingdom", "Zwerver");
                		// Every member of the removed kingdom becomes a kingdomless Burger too.
                		freeMembers(kingdomName);
                		// freeMembers only edits memory, so this one save persists the king's
                		// changes and the members' changes together.
                		KingdomD.saveData();
                		p.setPlayerListName("§7" + p.getName());
                		p.sendMessage(InstellingenD.getData().getString("Message.Command.Disband.Successful").replaceAll("&", "§").replaceAll("<oorlog>", Oorlog).replaceAll("<speler>", p.getName()).replaceAll("<kingdom>", kingdomName).replaceAll("<kleur>", Kleur).replaceAll("<rank>", Rank).replaceAll("<prefix>", Prefix));
            		}
            		else {
            			p.sendMessage(InstellingenD.getData().getString("Message.Command.Disband.ErrorKing").replaceAll("&", "§").replaceAll("<oorlog>", Oorlog).replaceAll("<speler>", p.getName()).replaceAll("<kingdom>", kingdomName).replaceAll("<kleur>", Kleur).replaceAll("<rank>", Rank).replaceAll("<prefix>", Prefix));
            		}
            	}
            }
        }
        else
        {
        	sender.sendMessage("§cDit commando kan enkel worden uitgevoerd door een speler!");
        }			
		return true;
	}

	/**
	 * Every player stored under the kingdom becomes a kingdomless Burger in the Zwerver channel.
	 * Delete uses it too.
	 */
	public static void freeMembers(String kingdomName) {
		// getKeys(false) yields only the direct children of Players, one key per stored player
		// UUID. The match is exact and case-sensitive: with A in Noord and B in Zuid,
		// freeMembers("Noord") resets A alone. Nothing is saved here, so callers must call
		// saveData afterwards.
		for(String uuid : KingdomD.getData().getConfigurationSection("Players").getKeys(false)) {
			if(kingdomName.equals(KingdomD.getData().getString("Players." + uuid + ".Kingdom"))) {
				KingdomD.getData().set("Players." + uuid + ".Rank", "Burger");
				KingdomD.getData().set("Players." + uuid + ".Kingdom", "Zwerver");
				KingdomD.getData().set("Players." + uuid + ".Chatchannel", "Zwerver");
			}
		}
	}

}
