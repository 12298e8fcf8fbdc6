/*
 * Fills the Message.Event.Quit template with the leaving player's kingdom, rank, prefix, colour
 * and war state, then removes the player's scoreboard. It reads the same Players and Kingdoms keys
 * that Join seeds, so the values read on joining are the ones filled in here.
 */
package me.cybevo.kingdom.events;

import me.cybevo.kingdom.data.InstellingenData;
import me.cybevo.kingdom.data.KingdomData;
import me.wouter.scoreboard.ScoreboardManager;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class Quit implements Listener {

	public static KingdomData KingdomD = KingdomData.getInstance();
	public static InstellingenData InstellingenD = InstellingenData.getInstance();

	@EventHandler(priority = EventPriority.HIGHEST)
	public void onQuit(PlayerQuitEvent e) {

		Player p = e.getPlayer();

		String Oorlog = KingdomD.getData()
				.getString("Kingdoms." + KingdomD.getData().getString("Players." + p.getUniqueId() + ".Kingdom") + ".Oorlog");
		String Rank = KingdomD.getData().getString("Players." + p.getUniqueId() + ".Rank");
		String Kleur = KingdomD.getData()
				.getString("Kingdoms." + KingdomD.getData().getString("Players." + p.getUniqueId() + ".Kingdom") + ".Kleur");
		// This local is named Kingdom, like the plugin class, but it only holds the player's
		// kingdom name.
		String Kingdom = KingdomD.getData().getString("Players." + p.getUniqueId() + ".Kingdom");
		String Prefix = KingdomD.getData().getString("Players." + p.getUniqueId() + ".Prefix");

		// Uses the same tokens as the join message; & is turned into § before the placeholders are
		// filled.
		e.setQuitMessage(InstellingenD.getData().getString("Message.Event.Quit").replaceAll("&", "§").replaceAll("<oorlog>", Oorlog)
				.replaceAll("<speler>", p.getName()).replaceAll("<kingdom>", Kingdom).replaceAll("<kleur>", Kleur).replaceAll("<rank>", Rank)
				.replaceAll("<prefix>", Prefix));

		// The board goes with the player, so the next update only meets online players.
		ScoreboardManager.getInstance().removeBoard(p);
	}

}
