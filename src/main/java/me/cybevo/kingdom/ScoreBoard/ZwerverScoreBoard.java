/*
 * Gives one player a newly built sidebar scoreboard based on the ScoreBoard.Zwerver title and
 * lines in the settings. Values stored under Players.<uuid>, along with the Oorlog and Kleur of
 * that player's kingdom, take the place of the <...> placeholders. The configured lines then get
 * scores that count down from the top.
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

public class ZwerverScoreBoard implements Listener {

	public static KingdomData KingdomD = KingdomData.getInstance();
	public static InstellingenData InstellingenD = InstellingenData.getInstance();
	
	@SuppressWarnings("deprecation")
	public static void Scoreboardupdate(Player p){
		/**********
		 * Create a new scoreboard and assign it to the player...
		 **********/

		Scoreboard board = Bukkit.getScoreboardManager().getNewScoreboard();
		// Using dummy criteria means the game never changes these scores, so the order of the
		// lines comes only from the setScore calls below.
		Objective obj = board.registerNewObjective("dummy", "dummy");
		// The kingdom name stored for the player becomes part of the Kingdoms key. A missing
		// player or kingdom value leaves null, which makes replaceAll throw.
		String Oorlog = KingdomD.getData().getString("Kingdoms." + KingdomD.getData().getString("Players."+ p.getUniqueId() +".Kingdom") + ".Oorlog");
		String Rank = KingdomD.getData().getString("Players."+ p.getUniqueId() +".Rank");
		String Kleur = KingdomD.getData().getString("Kingdoms." + KingdomD.getData().getString("Players."+ p.getUniqueId() +".Kingdom") + ".Kleur");
		String Kingdom = KingdomD.getData().getString("Players."+ p.getUniqueId() +".Kingdom");
		String Prefix = KingdomD.getData().getString("Players."+ p.getUniqueId() +".Prefix");
		String Family = KingdomD.getData().getString("Players."+ p.getUniqueId() +".Family");
		String Channel = KingdomD.getData().getString("Players."+ p.getUniqueId() +".Chatchannel");
		
		
		
		
		obj.setDisplayName(InstellingenD.getData().getString("ScoreBoard.Zwerver.Titel").replaceAll("&", "§").replaceAll("<oorlog>", Oorlog).replaceAll("<speler>", p.getName()).replaceAll("<kingdom>", Kingdom).replaceAll("<kleur>", Kleur).replaceAll("<rank>", Rank).replaceAll("<prefix>", Prefix).replaceAll("<family>", Family).replaceAll("<channel>", Channel));
		obj.setDisplaySlot(DisplaySlot.SIDEBAR);
		
		int size = InstellingenD.getData().getStringList("ScoreBoard.Zwerver.Scores").size();
		// The sidebar shows at most 15 lines
		if (size > 15){
			// Past 15 entries, the capped size no longer equals the list size, so no entry becomes
			// the title. With 17 entries, the lines score 15 down to -1.
			size = 15;
		}

		for (String line : InstellingenD.getData().getStringList("ScoreBoard.Zwerver.Scores")){
			
			String score = line.replaceAll("&", "§").replaceAll("<oorlog>", Oorlog).replaceAll("<speler>", p.getName()).replaceAll("<kingdom>", Kingdom).replaceAll("<kleur>", Kleur).replaceAll("<rank>", Rank).replaceAll("<prefix>", Prefix).replaceAll("<family>", Family).replaceAll("<channel>", Channel);
			// Repeating the substitution expands any placeholder that a stored value itself
			// contained, and it turns & into § there too.
			score = score.replaceAll("&", "§").replaceAll("<oorlog>", Oorlog).replaceAll("<speler>", p.getName()).replaceAll("<kingdom>", Kingdom).replaceAll("<kleur>", Kleur).replaceAll("<rank>", Rank).replaceAll("<prefix>", Prefix).replaceAll("<family>", Family).replaceAll("<channel>", Channel);
			
			// The count is the settings' ScoreBoard.Zwerver.Scores size. If it matches the capped
			// size on the first pass, that entry becomes the title. With 3 entries the rest score 2
			// and 1.
			if (size == InstellingenD.getData().getStringList("ScoreBoard.Zwerver.Scores").size()){
				obj.setDisplayName(score);
			} else {
				
				// getScore is keyed by the line's text, so two equal lines end up as one entry
				// holding the later, lower score.
				obj.getScore(score).setScore(size);
				
			}
			size--;
			// If the list is empty, the loop body never runs, and the player keeps whatever
			// scoreboard they had.
			p.setScoreboard(board);
			
		}
	}
}
