package me.wouter.scoreboard;

import java.util.ArrayList;
import java.util.List;

import me.cybevo.kingdom.Kingdom;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

/**
 * One sidebar scoreboard per player. It remembers the lines it last showed so that stale ones can
 * be removed.
 */
public class SDBBoard {
	
	private Scoreboard scoreboard;
	private Objective objective;
	private List<String> previousScoreboard = new ArrayList<String>();
	
	/**
	 * The constructor for creating a new scoreboard and showing it to the player.
	 * @param player The player that gets the new scoreboard.
	 * @param title This will be the title of the new scoreboard.
	 */
	@SuppressWarnings("deprecation")
	public SDBBoard(final Player player, String title) {
		org.bukkit.scoreboard.ScoreboardManager scoreboardManager = Bukkit.getServer().getScoreboardManager();
		Scoreboard scoreboard = scoreboardManager.getNewScoreboard();
		Objective objective = scoreboard.registerNewObjective("scoreboard", "dummy");
		objective.setDisplaySlot(DisplaySlot.SIDEBAR);
		objective.setDisplayName(ChatColor.translateAlternateColorCodes('&', title));
		this.scoreboard = scoreboard;
		this.objective = objective;
		player.setScoreboard(scoreboard);
	}
	
	/**
	 * @return The returned object will be the scoreboard this board shows.
	 */
	public Scoreboard getScoreboard() {
		return scoreboard;
	}
	
	/**
	 * This will try to return the team named after the prefix of the player.
	 * @param p
	 * @return The returned object will be the team belonging to the player's prefix.
	 */
	public Team getTeamByPlayer(Player p) {
		// The team name is whatever getPrefix returns for this player.
		return scoreboard.getTeam(ScoreboardManager.getInstance().getScoreboardHandler().getPrefix(p, p));
	}
	
	/**
	 * This will try to return the team belonging to the team name.
	 * @param s
	 * @return The returned object will be the team belonging to the team name.
	 */
	public Team getTeamByString(String s) {
		return scoreboard.getTeam(s);
	}
	
	/**
	 * This will add the player to the team named after the prefix, creating the team if needed.
	 * @param p The player that is added to the team.
	 * @param prefix This will be the team name and the prefix of the team.
	 */
	
	@SuppressWarnings("deprecation")
	public void setPrefix(final Player p, final String prefix) {
		// Team changes are queued as a task on the main thread. The team takes the prefix as both
		// its name and its prefix. The player joins by name only once.
		Bukkit.getScheduler().runTask(Kingdom.pl, new Runnable() {
			
			@Override
			public void run() {
				if(getTeamByString(prefix) == null) {
					scoreboard.registerNewTeam(prefix);
				}
				Team team = scoreboard.getTeam(prefix);
				if(!team.hasEntry(p.getName())) {
					team.addEntry(p.getName());
				}
				team.setPrefix(prefix);
			}
		});
	}
	
	/**
	 * This will try to change the title of the scoreboard.
	 * @param title This is the title that the scoreboard will get.
	 */
	public void setTitle(String title) {
		// Unlike the constructor, this does not translate "&" codes.
		if(objective == null) {
			return;
		}
		objective.setDisplayName(title);
	}
	
	/**
	 * This will refresh the scoreboard and put the given lines in it.
	 * The lines are processed asynchronously; the scoreboard changes are scheduled on the main thread.
	 */
	@SuppressWarnings("deprecation")
	public void build(final List<String> lines) {
		Bukkit.getScheduler().runTaskAsynchronously(Kingdom.pl, new Runnable() {
			
			@Override
			public void run() {
				
				// Scores count down from the line count, so the first line gets the highest score
				// and sits at the top. For lines A, B, C: A=3, B=2, C=1.
				int score = lines.size();
				List<String> l = new ArrayList<String>();
				for(final String s : lines) {
					if(score < 1)
						break;
					// A repeated line is skipped without using up a score, so A, B, A gives A=3,
					// B=2.
					if(l.contains(s)){
						continue;
					}
					l.add(s);
					final int lineScore = score;
					// Every score change is scheduled on the main thread. This loop itself runs
					// asynchronously.
					Bukkit.getScheduler().runTask(Kingdom.pl, new Runnable() {
	
						@Override
						public void run() {
							objective.getScore(s).setScore(lineScore);
						}
						
					});
					score = score-1;
				}
				// Lines shown last time but absent now have their scores reset.
				for(final String s : previousScoreboard) {
					if(!lines.contains(s)) {
						Bukkit.getScheduler().runTask(Kingdom.pl, new Runnable() {

							@Override
							public void run() {
								scoreboard.resetScores(s);
							}
							
						});
					}
				}
				// Stores the deduplicated list for the next comparison.
				previousScoreboard = l;
			}
		});
		
	}
	
}
