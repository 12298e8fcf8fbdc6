/*
 * Lets a player whose rank is Koning, while in a world from Kingdom.wereldlist, set their
 * kingdom's prefix in KingdomD with /SetPrefix. The first argument is stored after & is turned
 * into § and _ into spaces. Replies come from InstellingenD templates. These are filled with the
 * player's kingdom, colour, rank, war state and own prefix, all read before the change.
 */
package me.cybevo.kingdom.commands;

import me.cybevo.kingdom.Kingdom;
import me.cybevo.kingdom.data.InstellingenData;
import me.cybevo.kingdom.data.KingdomData;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Prefix implements CommandExecutor {

	public static KingdomData KingdomD = KingdomData.getInstance();
	public static InstellingenData InstellingenD = InstellingenData.getInstance();
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		if(sender instanceof Player) {
			Player p = (Player) sender;
			
			if(Kingdom.wereldlist.contains(p.getLocation().getWorld().getName())) {
				String Oorlog = KingdomD.getData().getString("Kingdoms." + KingdomD.getData().getString("Players." + p.getUniqueId() + ".Kingdom") + ".Oorlog");
				String Rank = KingdomD.getData().getString("Players." + p.getUniqueId() + ".Rank");
				String Kleur = KingdomD.getData().getString("Kingdoms." + KingdomD.getData().getString("Players." + p.getUniqueId() + ".Kingdom") + ".Kleur");
				String Kingdom = KingdomD.getData().getString("Players." + p.getUniqueId() + ".Kingdom");
				String Prefix = KingdomD.getData().getString("Players." + p.getUniqueId() + ".Prefix");
			
			    if(cmd.getName().equalsIgnoreCase("SetPrefix")) {
				    // The rank check comes before the argument check, so a non-king sees
				    // NoPermission even without arguments.
				    if(KingdomD.getData().getString("Players." + p.getUniqueId() + ".Rank").equalsIgnoreCase("Koning")) {
				    	if(args.length < 1) {
							p.sendMessage(InstellingenD.getData().getString("Message.Command.Prefix.Use").replaceAll("&", "§").replaceAll("<oorlog>", Oorlog).replaceAll("<speler>", p.getName()).replaceAll("<kingdom>", Kingdom).replaceAll("<kleur>", Kleur).replaceAll("<rank>", Rank).replaceAll("<prefix>", Prefix));
					    }else {
						    // Bukkit splits arguments on spaces, so underscores are how a prefix
						    // gets spaces: &6Het_Rijk is stored as §6Het Rijk. Only args[0] is
						    // used, and any further words are dropped.
						    KingdomD.getData().set("Kingdoms." + KingdomD.getData().getString("Players." + p.getUniqueId() + ".Kingdom") + ".Prefix", args[0].replaceAll("&", "§").replaceAll("_", " "));
						    KingdomD.saveData();
						    // <kingdomprefix> gets the raw argument. The last replaceAll turns its
						    // & into §, but underscores stay as typed.
						    p.sendMessage(InstellingenD.getData().getString("Message.Command.Prefix.Successful").replaceAll("&", "§").replaceAll("<oorlog>", Oorlog).replaceAll("<speler>", p.getName()).replaceAll("<kingdom>", Kingdom).replaceAll("<kleur>", Kleur).replaceAll("<rank>", Rank).replaceAll("<prefix>", Prefix).replaceAll("<kingdomprefix>", args[0]).replaceAll("&", "§"));
				    	}
				    } else {
					    p.sendMessage(InstellingenD.getData().getString("Message.Command.NoPermission").replaceAll("&", "§").replaceAll("<oorlog>", Oorlog).replaceAll("<speler>", p.getName()).replaceAll("<kingdom>", Kingdom).replaceAll("<kleur>", Kleur).replaceAll("<rank>", Rank).replaceAll("<prefix>", Prefix));
				    }
			    }
			}
	    } else {
		    sender.sendMessage("§cDit commando kan enkel worden uitgevoerd door een speler!");
	    }
		// Every path returns false, so Bukkit follows each reply with the command's usage text.
		return false;
	}

}
