/*
 * Handles FamilyCreate <name> <prefix>. A permitted player with no family (Family value Wees)
 * founds a family stored under Family.<name> in KingDomData, with themselves as Hoofd, the given
 * prefix and a member count of 1. The name is claimed through addDefault, which only supplies a
 * head when none is stored. Reading the head back therefore tells whether the sender now owns the
 * name or someone else already did. Replies come from InstellingenData message texts, with
 * placeholders filled from the sender's records, and the sender's scoreboard is refreshed
 * afterwards.
 */
package me.CybeVo.KingDom.Commands;

import me.CybeVo.KingDom.Data.InstellingenData;
import me.CybeVo.KingDom.Data.KingDomData;
import me.CybeVo.KingDom.ScoreBoard.KingDomScoreBoard;
import me.CybeVo.KingDom.ScoreBoard.LeegScoreboard;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class FamilyCreate implements CommandExecutor {
	public static KingDomData KingDomD = KingDomData.getInstance();
	public static InstellingenData InstellingenD = InstellingenData.getInstance();

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label,String[] args) {
		Player p = (Player)sender;

		// Placeholder values for the reply messages, read from the sender's player and kingdom
		// records.
		String Oorlog = KingDomD.getData().getString("KingDoms." + KingDomD.getData().getString("Players." + p.getUniqueId() + ".KingDom") + ".Oorlog");
	    String Rank = KingDomD.getData().getString("Players." + p.getUniqueId() + ".Rank");
	    String Kleur = KingDomD.getData().getString("KingDoms." + KingDomD.getData().getString("Players." + p.getUniqueId() + ".KingDom") + ".Kleur");
	    String KingDom = KingDomD.getData().getString("Players." + p.getUniqueId() + ".KingDom");
	    String Prefix = KingDomD.getData().getString("Players." + p.getUniqueId() + ".Prefix");

		if(cmd.getName().equalsIgnoreCase("FamilyCreate")){     
			
			 if(!sender.hasPermission("KingDomFCB.FamilyCreate")){
			    	p.sendMessage(InstellingenD.getData().getString("Message.Command.NoPermission").replaceAll("&", "§").replaceAll("<oorlog>", Oorlog).replaceAll("<speler>", p.getName()).replaceAll("<kingdom>", KingDom).replaceAll("<kleur>", Kleur).replaceAll("<rank>", Rank).replaceAll("<prefix>", Prefix));
			    	return true;
			   }
			 
			 // Both a name and a prefix are required, and arguments beyond two are ignored. A dot
			 // in the name would split Family.<name> into nested configuration sections, so such
			 // names are refused.
			 if (args.length < 2 || args[0].isEmpty() || args[0].indexOf('.') >= 0)
			    {
				 p.sendMessage(InstellingenD.getData().getString("Message.Command.FamilyCreate.Use").replaceAll("&", "§").replaceAll("<oorlog>", Oorlog).replaceAll("<speler>", p.getName()).replaceAll("<kingdom>", KingDom).replaceAll("<kleur>", Kleur).replaceAll("<rank>", Rank).replaceAll("<prefix>", Prefix));
			      	return true;
			    }
			 
		    	
		    if(KingDomD.getData().getString("Players." + p.getUniqueId() + ".Family").equalsIgnoreCase("Wees")) {
		    	// addDefault leaves an existing stored head in place. For example, if
		    	// Family.Noord.Hoofd already holds another player's name, the read below returns
		    	// that name, it differs from the sender's, and the AlreadyCreate branch runs.
		    	KingDomD.getData().addDefault("Family." + args[0] + ".Hoofd", p.getName());
		    	KingDomD.saveData();

		    	if(KingDomD.getData().getString("Family." + args[0] + ".Hoofd").equalsIgnoreCase(p.getName())){
		    		// Stored, so the next founder's addDefault no longer decides who holds the name.
		    		KingDomD.getData().set("Family." + args[0] + ".Hoofd", p.getName());
		    		KingDomD.getData().set("Family." + args[0] + ".Prefix", args[1]);
		    		// The founder counts as the first member; FamilyInvite and FamilyLeave raise
		    		// and lower this count.
		    		KingDomD.getData().set("Family." + args[0] + ".Leden", 1);
		    		KingDomD.getData().set("Players." + p.getUniqueId() + ".Family", args[0]);
		    		KingDomD.saveData();
		    		
		    		// Here <kingdom> is filled with the new family name rather than the sender's
		    		// kingdom.
		    		p.sendMessage(InstellingenD.getData().getString("Message.Command.FamilyCreate.Successful").replaceAll("&", "§").replaceAll("<oorlog>", Oorlog).replaceAll("<speler>", p.getName()).replaceAll("<kingdom>", args[0]).replaceAll("<kleur>", Kleur).replaceAll("<rank>", Rank).replaceAll("<prefix>", Prefix));
		    		
			    	boolean update = InstellingenD.getData().getBoolean("ScoreBoard.Update");
					if (update) {
						// With ScoreBoard.Update on, a kingdomless (Zwerver) sender gets an empty
						// board and everyone else a refreshed one; with it off, the board is
						// always emptied.
						if (KingDomD.getData().getString("Players." + p.getUniqueId() + ".KingDom").equalsIgnoreCase("Zwerver")) {
							LeegScoreboard.leeg(p);
						} else {
							KingDomScoreBoard.Scoreboardupdate(p);
						}
					}
					if (!update) {
						LeegScoreboard.leeg(p);
					}
		    	}else{
		    		p.sendMessage(InstellingenD.getData().getString("Message.Command.FamilyCreate.AlreadyCreate").replaceAll("&", "§").replaceAll("<oorlog>", Oorlog).replaceAll("<speler>", p.getName()).replaceAll("<kingdom>", KingDom).replaceAll("<kleur>", Kleur).replaceAll("<rank>", Rank).replaceAll("<prefix>", Prefix));
		    	}
		    } else {
		    	// Any Family value other than Wees means the sender already belongs to a family,
		    	// so nothing is written.
		    	p.sendMessage(InstellingenD.getData().getString("Message.Command.FamilyCreate.AlreadyInFamily").replaceAll("&", "§").replaceAll("<oorlog>", Oorlog).replaceAll("<speler>", p.getName()).replaceAll("<kingdom>", KingDom).replaceAll("<kleur>", Kleur).replaceAll("<rank>", Rank).replaceAll("<prefix>", Prefix));
		    }
		}
			return true;
	}
}
