/*
 * Builds a fresh sidebar scoreboard for one player from the ScoreBoard.Kingdom settings and shows
 * it to them. Scoreboardupdate reads the player's stored values and their kingdom's Oorlog and
 * Kleur, fills the <...> placeholders in the configured title and lines, and gives the lines
 * falling scores so they list top to bottom. Each call starts from a new board, so nothing carries
 * over between calls.
 */
package me.cybevo.kingdom.ScoreBoard;

import me.cybevo.kingdom.data.InstellingenData;
import me.cybevo.kingdom.data.KingdomData;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;

public class KingdomScoreBoard implements Listener {

	public static KingdomData KingdomD = KingdomData.getInstance();
	public static InstellingenData InstellingenD = InstellingenData.getInstance();

	
	@SuppressWarnings("deprecation")
	public static void Scoreboardupdate(Player p){
		/**********
		 * Create a new scoreboard and assign it to the player...
		 **********/

		Scoreboard board = Bukkit.getScoreboardManager().getNewScoreboard();
		// With dummy criteria, the objective holds only the scores set below, so each line's
		// position comes from this code and not from game statistics.
		Objective obj = board.registerNewObjective("dummy", "dummy");
		// The player's kingdom name is read first and used as the key under Kingdoms. Every value
		// read here must exist, because passing a null replacement to replaceAll throws a
		// NullPointerException.
		String Oorlog = KingdomD.getData().getString("Kingdoms." + KingdomD.getData().getString("Players."+ p.getUniqueId() +".Kingdom") + ".Oorlog");
		String Rank = KingdomD.getData().getString("Players."+ p.getUniqueId() +".Rank");
		String Kleur = KingdomD.getData().getString("Kingdoms." + KingdomD.getData().getString("Players."+ p.getUniqueId() +".Kingdom") + ".Kleur");
		String Kingdom = KingdomD.getData().getString("Players."+ p.getUniqueId() +".Kingdom");
		String Prefix = KingdomD.getData().getString("Players."+ p.getUniqueId() +".Prefix");
		String Family = KingdomD.getData().getString("Players."+ p.getUniqueId() +".Family");
		String Channel = KingdomD.getData().getString("Players."+ p.getUniqueId() +".Chatchannel");
		
		
		
		
		obj.setDisplayName(InstellingenD.getData().getString("ScoreBoard.Kingdom.Titel").replaceAll("&", "§").replaceAll("<oorlog>", Oorlog).replaceAll("<speler>", p.getName()).replaceAll("<kingdom>", Kingdom).replaceAll("<kleur>", Kleur).replaceAll("<rank>", Rank).replaceAll("<prefix>", Prefix).replaceAll("<family>", Family).replaceAll("<channel>", Channel));
		obj.setDisplaySlot(DisplaySlot.SIDEBAR);
		
		int size = InstellingenD.getData().getStringList("ScoreBoard.Kingdom.Scores").size();
		// The sidebar shows at most 15 lines
		if (size > 15){
			size = 15;
		}

		for (String line : InstellingenD.getData().getStringList("ScoreBoard.Kingdom.Scores")){
			
			String score = line.replaceAll("&", "§").replaceAll("<oorlog>", Oorlog).replaceAll("<speler>", p.getName()).replaceAll("<kingdom>", Kingdom).replaceAll("<kleur>", Kleur).replaceAll("<rank>", Rank).replaceAll("<prefix>", Prefix).replaceAll("<family>", Family).replaceAll("<channel>", Channel);
			// A second pass fills placeholders that the first pass brought in through stored
			// values, such as a prefix that contains <kingdom>.
			score = score.replaceAll("&", "§").replaceAll("<oorlog>", Oorlog).replaceAll("<speler>", p.getName()).replaceAll("<kingdom>", Kingdom).replaceAll("<kleur>", Kleur).replaceAll("<rank>", Rank).replaceAll("<prefix>", Prefix).replaceAll("<family>", Family).replaceAll("<channel>", Channel);
			
			// The count compared here is the settings' list size. When it matches on the first
			// pass, that entry replaces the title and takes no score, e.g. 4 entries give a title
			// plus lines scored 3, 2, 1.
			if (size == InstellingenD.getData().getStringList("ScoreBoard.Kingdom.Scores").size()){
				obj.setDisplayName(score);
			} else {
				
				// Identical lines share one score entry, so a repeated line shows only once, with
				// the lower score.
				obj.getScore(score).setScore(size);
				
			}
			size--;
			// The board is assigned inside the loop, so an empty Scores list leaves the player's
			// current scoreboard in place.
			p.setScoreboard(board);
			
		}
	}
}
