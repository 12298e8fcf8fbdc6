package me.wouter.scoreboard;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

/**
 * Gives a player a new scoreboard with nothing on it, used while ScoreBoard.Update is off.
 */
public class EmptyBoard {

	public EmptyBoard(Player player) {
		player.setScoreboard(Bukkit.getScoreboardManager().getNewScoreboard());
	}
}
