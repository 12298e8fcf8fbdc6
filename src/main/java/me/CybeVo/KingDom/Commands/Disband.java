/*
 * Handles the Disband command. The sender's stored rank is checked first. If they are a Koning,
 * their kingdom's section is deleted from the shared KingDomData store. The sender and every
 * player recorded in that kingdom are then reset to rank Burger, kingdom Zwerver and chat channel
 * Zwerver. Message placeholders are read before any change, the store is saved once after all
 * edits, and then the sender's tab name and scoreboard are reset. Message texts come from
 * InstellingenData, with & turned into § colour codes and tags such as <kingdom> filled in.
 */
package me.CybeVo.KingDom.Commands;

import me.CybeVo.KingDom.Data.InstellingenData;
import me.CybeVo.KingDom.Data.KingDomData;
import me.CybeVo.KingDom.ScoreBoard.KingDomScoreBoard;
import me.CybeVo.KingDom.ScoreBoard.LeegScoreboard;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Lets a player ranked "Koning" dissolve their kingdom. The kingdom's data section is removed and
 * the player and every member become a "Burger" of "Zwerver".
 */
public class Disband implements CommandExecutor{
	/**
	 * Shared singletons: KingDomD holds player and kingdom records under Players.<uuid> and
	 * KingDoms.<name>, and InstellingenD holds the message texts and the scoreboard setting.
	 */
	public static KingDomData KingDomD = KingDomData.getInstance();
	public static InstellingenData InstellingenD = InstellingenData.getInstance();
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label,String[] args) {
		// Only players can run this; any other sender is told so.
		if (!(sender instanceof Player)) {
			sender.sendMessage("§cDit commando kan enkel worden uitgevoerd door een speler!");
			return true;
		}
		Player p = (Player)sender;    
		
		// These are captured before any edits, so both the success and the error message show the
		// kingdom, colour, rank and Oorlog value the sender had before disbanding.
		String Oorlog = KingDomD.getData().getString("KingDoms." + KingDomD.getData().getString("Players." + p.getUniqueId() + ".KingDom") + ".Oorlog");
	    String Rank = KingDomD.getData().getString("Players." + p.getUniqueId() + ".Rank");
	    String Kleur = KingDomD.getData().getString("KingDoms." + KingDomD.getData().getString("Players." + p.getUniqueId() + ".KingDom") + ".Kleur");
	    String KingDom = KingDomD.getData().getString("Players." + p.getUniqueId() + ".KingDom");
	    String Prefix = KingDomD.getData().getString("Players." + p.getUniqueId() + ".Prefix");
		
		
		if(cmd.getName().equalsIgnoreCase("Disband")){     
		    	
		    if(KingDomD.getData().getString("Players." + p.getUniqueId() + ".Rank").equalsIgnoreCase("Koning")) {
		    	// These deletes find the kingdom through the sender's Players.<uuid>.KingDom
		    	// entry, so they must run before that entry is overwritten with Zwerver;
		    	// afterwards they would target KingDoms.Zwerver.
		    	KingDomD.getData().set("KingDoms." + KingDomD.getData().getString("Players." + p.getUniqueId() + ".KingDom") + ".SpawnLocation.World", null);
	            KingDomD.getData().set("KingDoms." + KingDomD.getData().getString("Players." + p.getUniqueId() + ".KingDom") + ".SpawnLocation.X", null);
	            KingDomD.getData().set("KingDoms." + KingDomD.getData().getString("Players." + p.getUniqueId() + ".KingDom") + ".SpawnLocation.Y", null);
	            KingDomD.getData().set("KingDoms." + KingDomD.getData().getString("Players." + p.getUniqueId() + ".KingDom") + ".SpawnLocation.Z", null);
	            KingDomD.getData().set("KingDoms." + KingDomD.getData().getString("Players." + p.getUniqueId() + ".KingDom") + ".Kleur", null);
	            KingDomD.getData().set("Players." + p.getUniqueId() + ".Chatchannel", "Zwerver");
	            // In Bukkit's configuration, setting a path to null removes it, so this drops the
	            // whole kingdom section, including Oorlog and any keys not cleared above.
	            KingDomD.getData().set("KingDoms." + KingDomD.getData().getString("Players." + p.getUniqueId() + ".KingDom"), null);
	            KingDomD.getData().set("Players." + p.getUniqueId() + ".Rank", "Burger");
		    	KingDomD.getData().set("Players." + p.getUniqueId() + ".KingDom", "Zwerver");
		    	// Every member of the dissolved kingdom becomes a kingdomless Burger too.
		    	for (String uuid : KingDomD.getData().getConfigurationSection("Players").getKeys(false)) {
		    		// This uses the kingdom name captured before the edits. The sender already
		    		// reads Zwerver here, so only other members match, and the comparison is
		    		// case-sensitive.
		    		if (KingDom.equals(KingDomD.getData().getString("Players." + uuid + ".KingDom"))) {
		    			KingDomD.getData().set("Players." + uuid + ".Rank", "Burger");
		    			KingDomD.getData().set("Players." + uuid + ".KingDom", "Zwerver");
		    			KingDomD.getData().set("Players." + uuid + ".Chatchannel", "Zwerver");
		    		}
		    	}
		    	// One save writes the sender's and all members' changes together.
		    	KingDomD.saveData();
		    	// A gray name in the tab list marks the sender as kingdomless; other members' tab
		    	// names are not changed here.
		    	p.setPlayerListName(ChatColor.GRAY + p.getName());
		    	
		    	p.sendMessage(InstellingenD.getData().getString("Message.Command.Disband.Successful").replaceAll("&", "§").replaceAll("<oorlog>", Oorlog).replaceAll("<speler>", p.getName()).replaceAll("<kingdom>", KingDom).replaceAll("<kleur>", Kleur).replaceAll("<rank>", Rank).replaceAll("<prefix>", Prefix));
		    	
		    	boolean update = InstellingenD.getData().getBoolean("ScoreBoard.Update");
				if (update) {
					// The sender's kingdom was just set to Zwerver, so this test holds and both
					// settings end by clearing the sender's scoreboard.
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
		    	// Any rank other than Koning, compared without regard to case, gets the ErrorKing
		    	// text and the store is left unchanged.
		    	p.sendMessage(InstellingenD.getData().getString("Message.Command.Disband.ErrorKing").replaceAll("&", "§").replaceAll("<oorlog>", Oorlog).replaceAll("<speler>", p.getName()).replaceAll("<kingdom>", KingDom).replaceAll("<kleur>", Kleur).replaceAll("<rank>", Rank).replaceAll("<prefix>", Prefix));
		    }
		}
		return true;
	}
}
