/*
 * Handles the Leave command, which takes a player out of his kingdom. A player whose kingdom is
 * already Zwerver, or whose rank is Koning, gets an error message and keeps his data. Any other
 * player gets rank Burger and Zwerver as both kingdom and chat channel, and the data is saved.
 * Then his names turn gray and his inventory and scoreboard are cleared. The reply placeholders
 * come from values read before the change, so they still show the kingdom he left.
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

public class Leave implements CommandExecutor {

    /**
     * Shared data store read and written through getData(), with saveData() after changes.
     */
    public static KingDomData KingDomD = KingDomData.getInstance();
    /**
     * Settings store holding the message templates and the ScoreBoard.Update switch.
     */
    public static InstellingenData InstellingenD = InstellingenData.getInstance();

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        // Only players can run this command; any other sender is told so.
        if (!(sender instanceof Player)) {
        	sender.sendMessage("§cDit commando kan enkel worden uitgevoerd door een speler!");
        	return true;
        }
        Player p = (Player) sender;
        
        // Read before any change, so the success message still names the old kingdom, rank and
        // colour.
        String Oorlog = KingDomD.getData().getString("KingDoms." + KingDomD.getData().getString("Players." + p.getUniqueId() + ".KingDom") + ".Oorlog");
		String Rank = KingDomD.getData().getString("Players." + p. getUniqueId() + ".Rank");
		String Kleur = KingDomD.getData().getString("KingDoms." + KingDomD.getData().getString("Players." + p. getUniqueId() + ".KingDom") + ".Kleur");
		String KingDom = KingDomD.getData().getString("Players." + p. getUniqueId() + ".KingDom");
		String Prefix = KingDomD.getData().getString("Players." + p.getUniqueId() + ".Prefix");
		
        // Any other command name falls through to the final return true with no reply.
        if (cmd.getName().equalsIgnoreCase("Leave")) {

            // Zwerver means no kingdom, so there is nothing to leave and only NoKingDom is sent.
            if (KingDomD.getData().getString("Players." + p.getUniqueId() + ".KingDom").equalsIgnoreCase("Zwerver")) {

                p.sendMessage(InstellingenD.getData().getString("Message.Command.Leave.NoKingDom").replaceAll("&", "§")
                		.replaceAll("<oorlog>", Oorlog)
						.replaceAll("<speler>", p.getName())
						.replaceAll("<kingdom>", KingDom)
						.replaceAll("<kleur>", Kleur)
						.replaceAll("<rank>", Rank)
						.replaceAll("<prefix>", Prefix)
                		);  
                
            } else {

            	// A Koning can't leave his kingdom; ErrorKing is sent and nothing changes.
            	if (KingDomD.getData().getString("Players." + p.getUniqueId() + ".Rank").equalsIgnoreCase("Koning")) {
            	
            		p.sendMessage(InstellingenD.getData().getString("Message.Command.Leave.ErrorKing").replaceAll("&", "§")
                    		.replaceAll("<oorlog>", Oorlog)
        					.replaceAll("<speler>", p.getName())
        					.replaceAll("<kingdom>", KingDom)
        					.replaceAll("<kleur>", Kleur)
        					.replaceAll("<rank>", Rank)
        					.replaceAll("<prefix>", Prefix)
                    		); 
            		
            	} else {
            		
            		// Rank, kingdom and chat channel are reset together, and saveData is called
            		// once after all three.
            		KingDomD.getData().set("Players." + p.getUniqueId() + ".Rank", "Burger");
                    KingDomD.getData().set("Players." + p.getUniqueId() + ".KingDom", "Zwerver");
                    KingDomD.getData().set("Players." + p.getUniqueId() + ".Chatchannel", "Zwerver");
                    KingDomD.saveData();
                    
                    p.sendMessage(InstellingenD.getData().getString("Message.Command.Leave.Successful").replaceAll("&", "§")
                    		.replaceAll("<oorlog>", Oorlog)
        					.replaceAll("<speler>", p.getName())
        					.replaceAll("<kingdom>", KingDom)
        					.replaceAll("<kleur>", Kleur)
        					.replaceAll("<rank>", Rank)
        					.replaceAll("<prefix>", Prefix)
                    		); 
                    
        			// Kingdomless now, so the names turn gray.
        			p.setPlayerListName("§7" + p.getName());
        			p.setDisplayName("§7" + p.getName());
        			// Leaving also empties the player's whole inventory.
        			p.getInventory().clear();
        			
        			// The kingdom was just set to Zwerver, so both branches end in
        			// LeegScoreboard.leeg and the scoreboard is cleared.
        			boolean update = InstellingenD.getData().getBoolean("ScoreBoard.Update");
        			if (update) {
        				if (KingDomD.getData().getString("Players." + p.getUniqueId() + ".KingDom").equalsIgnoreCase("Zwerver")) {
        					LeegScoreboard.leeg(p);
        				} else {
        					KingDomScoreBoard.Scoreboardupdate(p);
        				}
        			} 
        			if (!update) {
        				LeegScoreboard.leeg(p);
        			}
            		
            	}

            }

        }
        
        // Every path returns true, so Bukkit never shows the usage text for this command.
        return true;
    }
}
