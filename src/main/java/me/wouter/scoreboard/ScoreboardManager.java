package me.wouter.scoreboard;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import me.cybevo.kingdom.Kingdom;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class ScoreboardManager {
	
	private static ScoreboardManager instance;
	private ClientBoard handler;
	public Map<UUID, SDBBoard> scoreboards = new HashMap<UUID, SDBBoard>();
	
	
	/**
	 * Makes this manager the shared instance.
	 */
	public ScoreboardManager() {
		// The most recently constructed manager becomes the shared instance. getInstance returns
		// null until one exists.
		instance = this;
	}
	
	/**
	 * @return The returned object will be the instance of ScoreboardManager.
	 */
	public static ScoreboardManager getInstance() {
		return instance;
	}
	
	/**
	 * @return The returned object will be the scoreboard handler.
	 */
	public ClientBoard getScoreboardHandler() {
		return handler;
	}
	
	/**
	 * Sets the handler of this manager to a new object.
	 * @param handler This object will be the new handler of this manager.
	 */
	public void setScoreboardHandler(ClientBoard handler) {
		this.handler = handler;
	}
	
	/**
	 * Updates all scoreboards with the data of the scoreboardhandler.
	 */
	public void doUpdate() {
		boolean update = Kingdom.InstellingenD.getData().getBoolean("ScoreBoard.Update");
		if(update){
			// Every key is dereferenced through Bukkit.getPlayer, so each entry must belong to an
			// online player.
			Set<Map.Entry<UUID, SDBBoard>> s = scoreboards.entrySet();
			Collection<? extends Player> pl = Bukkit.getOnlinePlayers();
			for(Map.Entry<UUID, SDBBoard> entry : s){
				// Boards are refreshed, and shown again, only in listed worlds. Elsewhere the owner
				// gets a fresh blank scoreboard, but its entry stays in the map.
				if(Kingdom.wereldlist.contains(Bukkit.getPlayer(entry.getKey()).getLocation().getWorld().getName())){
					entry.getValue().build(handler.getLines(Bukkit.getPlayer(entry.getKey()), this.getType(Bukkit.getPlayer(entry.getKey()))));
					Bukkit.getPlayer(entry.getKey()).setScoreboard(entry.getValue().getScoreboard());
					for(Player player : pl){
						String Scoreboard = Kingdom.KingdomD.getData().getString("Players."+player.getUniqueId()+".Scoreboard");
						// Only players whose Scoreboard setting is "Aan", ignoring case, get their
						// team prefix pushed to this board.
						if(Scoreboard.equalsIgnoreCase("Aan")){
							if(handler.getPrefix(player, player) != null) {
								entry.getValue().setPrefix(player, handler.getPrefix(player, player));
							}
						}
					}
				}else{
					Bukkit.getPlayer(entry.getKey()).setScoreboard(Bukkit.getScoreboardManager().getNewScoreboard());
				}
			}
		}else{
			// With updates disabled, an EmptyBoard is created for every online player instead.
			for(Player p : Bukkit.getOnlinePlayers()){
				new EmptyBoard(p);
			}
		}
	}
	
	/**
	 * Makes the scoreboard with the data handler.
	 * @param player New scoreboard will be created for this player.
	 */
	public void enableScoreboard(Player player) {
		SDBBoard board = new SDBBoard(player, handler.getTitle(player));
		board.build(handler.getLines(player, getType(player)));
		// Registered before the loop, so the player's own entry is also found as a target board.
		scoreboards.put(player.getUniqueId(), board);
		// Prefixes go both ways: online players are added to the new board, and the new player is
		// added to each existing board.
		for(Player target : Bukkit.getOnlinePlayers()) {
			if(handler.getPrefix(player, target) != null) {
				board.setPrefix(target, handler.getPrefix(player, target));
			}
			if(scoreboards.containsKey(target.getUniqueId())) {
				SDBBoard targetBoard = scoreboards.get(target.getUniqueId());
				if(handler.getPrefix(target, player) != null) {
					targetBoard.setPrefix(player, handler.getPrefix(target, player));
				}
			}
		}
	}
	
	/**
	 * Removes an scoreboard of a specific player.
	 * @param player The scoreboard of the player will be removed.
	 */
	public void removeBoard(Player player) {
		scoreboards.remove(player.getUniqueId());
		player.setScoreboard(Bukkit.getServer().getScoreboardManager().getMainScoreboard());
	}
	
	public ScoreboardType getType(Player p) {
		// Only the kingdom name "Zwerver", ignoring case, gives ZWERVER.
		if(Kingdom.KingdomD.getData().getString("Players."+p.getUniqueId()+".Kingdom").equalsIgnoreCase("Zwerver"))
			return ScoreboardType.ZWERVER;
		else
			return ScoreboardType.PLAYER;
	}
	
}
