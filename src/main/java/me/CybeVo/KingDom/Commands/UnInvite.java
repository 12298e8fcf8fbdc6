/*
 * Handles a command by which a player whose stored rank is "Koning" removes another online player
 * from his own kingdom. It reads the sender's kingdom, war, colour, rank and prefix from the
 * shared KingDomData store and fills the placeholders of message templates taken from
 * InstellingenData. On success it rewrites the target's rank, chat channel and kingdom, saves,
 * greys the target's names and resets his scoreboard. Checks run in order: sender is a player, a
 * name is given, the target is online, the sender is king, the target is not king, both share a
 * kingdom.
 */
package me.CybeVo.KingDom.Commands;

import me.CybeVo.KingDom.Data.InstellingenData;
import me.CybeVo.KingDom.Data.KingDomData;
import me.CybeVo.KingDom.ScoreBoard.KingDomScoreBoard;
import me.CybeVo.KingDom.ScoreBoard.LeegScoreboard;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class UnInvite implements CommandExecutor {
	
	/**
	 * Both data holders are shared statically, and each lookup goes through getData() with dotted
	 * paths such as "Players.<uuid>.Rank".
	 */
	public static KingDomData KingDomD = KingDomData.getInstance();
	public static InstellingenData InstellingenD = InstellingenData.getInstance();
	
	/**
	 * Returns true whenever the command name matches, so Bukkit shows no usage text; false only
	 * for other command names.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (!(sender instanceof Player)) {
			sender.sendMessage("§cDit commando kan enkel worden uitgevoerd door een speler!");
			return true;
		}
		final Player p = (Player) sender;		
		
		//Vars
		final String Oorlog = KingDomD.getData().getString("KingDoms." + KingDomD.getData().getString("Players." + p.getUniqueId() + ".KingDom") + ".Oorlog");
		// These values are read once, before any change, so every message below shows the sender's
		// own kingdom, rank and colour.
		final String Rank = KingDomD.getData().getString("Players." + p.getUniqueId() + ".Rank");
		final String Kleur = KingDomD.getData().getString("KingDoms." + KingDomD.getData().getString("Players." + p.getUniqueId() + ".KingDom") + ".Kleur");
		final String KingDom = KingDomD.getData().getString("Players." + p.getUniqueId() + ".KingDom");
		final String Prefix = KingDomD.getData().getString("Players." + p.getUniqueId() + ".Prefix");
	
		if (cmd.getName().equalsIgnoreCase("UnInvite")) {
			
			//Target -> Usage / No Player Found
			if (args.length < 1) {
				// Each template first has "&" turned into the section sign so colour codes work,
				// then each placeholder is filled with the sender's values.
				p.sendMessage(InstellingenD.getData().getString("Message.Command.UnInvite.Use").replaceAll("&", "§").replaceAll("<oorlog>", Oorlog).replaceAll("<speler>", p.getName()).replaceAll("<kingdom>", KingDom).replaceAll("<kleur>", Kleur).replaceAll("<rank>", Rank).replaceAll("<prefix>", Prefix));
				return true;
			}
			// Bukkit.getPlayer finds online players only, so an offline name gives null.
			final Player target = Bukkit.getPlayer(args[0]);
			if (target == null) {
								
				sender.sendMessage(InstellingenD.getData().getString("Message.Command.NoPlayerFound").replaceAll("&", "§").replaceAll("<oorlog>", Oorlog).replaceAll("<speler>", p.getName()).replaceAll("<kingdom>", KingDom).replaceAll("<kleur>", Kleur).replaceAll("<rank>", Rank).replaceAll("<prefix>", Prefix));
				return true;
			}
			
			//Check for Rank
			if(KingDomD.getData().getString("Players." + p.getUniqueId() + ".Rank").equalsIgnoreCase("Koning")){
				
				//Check Target Rank
				if(KingDomD.getData().getString("Players." + target.getUniqueId() + ".Rank").equalsIgnoreCase("Koning")){
					// A king can never remove another king, even one from a different kingdom,
					// because this check comes before the kingdom comparison.
					p.sendMessage(InstellingenD.getData().getString("Message.Command.UnInvite.ErrorKing").replaceAll("&", "§").replaceAll("<oorlog>", Oorlog).replaceAll("<speler>", p.getName()).replaceAll("<kingdom>", KingDom).replaceAll("<kleur>", Kleur).replaceAll("<rank>", Rank).replaceAll("<prefix>", Prefix));
									
				//Check KingDom Target/Self							
				}else if(KingDomD.getData().getString("Players." + p.getUniqueId() + ".KingDom").equalsIgnoreCase(KingDomD.getData().getString("Players." + target.getUniqueId() + ".KingDom"))){
					// Kingdom names are compared ignoring case. Removal sets rank "Burger" and
					// kingdom and channel "Zwerver", the kingdomless value tested below.
					KingDomD.getData().set("Players." + target.getUniqueId() + ".Rank", "Burger");
					KingDomD.getData().set("Players." + target.getUniqueId() + ".Chatchannel", "Zwerver");	
					KingDomD.getData().set("Players." + target.getUniqueId() + ".KingDom", "Zwerver");					
					KingDomD.saveData();					
					// Only <speler> is filled here, with the target's name rather than the
					// sender's.
					p.sendMessage(InstellingenD.getData().getString("Message.Command.UnInvite.Successful.King").replaceAll("&", "§").replaceAll("<speler>", target.getName()));
					target.sendMessage(InstellingenD.getData().getString("Message.Command.UnInvite.Successful.Burger").replaceAll("&", "§").replaceAll("<oorlog>", Oorlog).replaceAll("<speler>", p.getName()).replaceAll("<kingdom>", KingDom).replaceAll("<kleur>", Kleur).replaceAll("<rank>", Rank).replaceAll("<prefix>", Prefix));
					
					//Update Name and Tablist of the removed player, gray as he is kingdomless now
					target.setPlayerListName("§7" + target.getName());
					target.setDisplayName("§7" + target.getName());
					
					//Update ScoreBoard
					boolean update;
					update = InstellingenD.getData().getBoolean("ScoreBoard.Update");
					// When ScoreBoard.Update is true, the removed player's board follows his kingdom.
					// When it is false or missing, getBoolean gives false and the board is cleared.
					if(update == true){
	    				// The kingdom was just set to "Zwerver", so on this path the board is
	    				// always cleared.
	    				if(KingDomD.getData().getString("Players." + target.getUniqueId() + ".KingDom").equalsIgnoreCase("Zwerver")){
	      				LeegScoreboard.leeg(target);
	      			}else{
	      				KingDomScoreBoard.Scoreboardupdate(target);
	      				}   				
	      			}
					
					if(update == false){
	      				LeegScoreboard.leeg(target);
	      			}
					//Update ScoreBoard Einde
					
				}else{
					// Reached when the target is in another kingdom.
					p.sendMessage(InstellingenD.getData().getString("Message.Command.UnInvite.ErrorPlayer").replaceAll("&", "§").replaceAll("<oorlog>", Oorlog).replaceAll("<speler>", p.getName()).replaceAll("<kingdom>", KingDom).replaceAll("<kleur>", Kleur).replaceAll("<rank>", Rank).replaceAll("<prefix>", Prefix));
				}							
			}else{
				// Any sender whose rank is not "Koning" gets the no-permission template.
				p.sendMessage(InstellingenD.getData().getString("Message.Command.NoPermission").replaceAll("&", "§").replaceAll("<oorlog>", Oorlog).replaceAll("<speler>", p.getName()).replaceAll("<kingdom>", KingDom).replaceAll("<kleur>", Kleur).replaceAll("<rank>", Rank).replaceAll("<prefix>", Prefix));
			}		
			return true;
		}
		
		// Only reached for other command names routed to this executor.
		return false;
	}
}
