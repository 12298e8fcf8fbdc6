/*
 * Handles a player joining. It seeds the player's records in the shared kingdom data with
 * defaults, then reads back the player's kingdom, rank, prefix, colour and war state. From these
 * it shows a title, colours the player's names and fills the configured join message. Returning
 * players also see their chat channel, and players with the update permission get a version check
 * that runs off the main thread. Both paths end by enabling the player's scoreboard and asking the
 * manager to update.
 */
package me.cybevo.kingdom.events;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;

import me.cybevo.kingdom.Kingdom;
import me.cybevo.kingdom.data.InstellingenData;
import me.cybevo.kingdom.data.KingdomData;
import me.wouter.scoreboard.ScoreboardManager;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class Join implements Listener {

	/**
	 * Shared singleton store; getData() holds the Players.<uuid>.* and Kingdoms.<name>.* keys that
	 * every handler here reads and writes.
	 */
	public static KingdomData KingdomD = KingdomData.getInstance();
	/**
	 * Settings store that supplies Influence.enable and the join message template.
	 */
	public static InstellingenData InstellingenD = InstellingenData.getInstance();

	// Returns the last line of the remote version file, or "" on failure
	public static String version() {
		// Each line read overwrites ret, so a file holding "a" then "b" yields "b"; with no lines
		// it stays "".
		String ret = "";
		try {
			URL url = new URL("https://updates.example/kingdom/version");
			// This opens a blocking connection on the calling thread, so join calls it from an
			// asynchronous task.
			URLConnection connection = url.openConnection();
			connection.connect();
			try (BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream()))) {
				String inputLine;
				while ((inputLine = in.readLine()) != null) {
					ret = inputLine;
				}
			}
			return ret;
		} catch (IOException e) {
			// The error is only printed, and the method returns the last line read before the
			// failure, or "" if none was read.
			System.out.println(e);
		}
		return ret;
	}

	@EventHandler(priority = EventPriority.HIGHEST)
	public void join(PlayerJoinEvent e) {

		Player p = e.getPlayer();

		// Read once and used by both branches to decide whether Influence counters are seeded; a
		// missing key reads as false.
		Boolean Influence = InstellingenD.getData().getBoolean("Influence.enable");

		// This is set, not defaulted, so the scoreboard flag is forced to Aan on every join
		// whatever was stored.
		KingdomD.getData().set("Players." + p.getUniqueId() + ".Scoreboard", "Aan");

		// addDefault fills only the defaults layer: a stored value wins, and an unset key falls
		// back to it on read, so a new player reads Rank Burger, Kingdom Zwerver and Prefix
		// Speler.
		KingdomD.getData().addDefault("Players." + p.getUniqueId() + ".Rank", "Burger");
		KingdomD.getData().addDefault("Players." + p.getUniqueId() + ".Kingdom", "Zwerver");
		KingdomD.getData().addDefault("Players." + p.getUniqueId() + ".Prefix", "Speler");

		KingdomD.getData().addDefault("Players." + p.getUniqueId() + ".Family", "Wees");
		KingdomD.getData().addDefault("Players." + p.getUniqueId() + ".Chatchannel", "Zwerver");

		KingdomD.getData().addDefault("Players." + p.getUniqueId() + ".Scoreboard", "Aan");

		// Play time starts at zero in each of four separate unit counters.
		KingdomD.getData().addDefault("Players." + p.getUniqueId() + ".Time.Seconden", 0);
		KingdomD.getData().addDefault("Players." + p.getUniqueId() + ".Time.Minuten", 0);
		KingdomD.getData().addDefault("Players." + p.getUniqueId() + ".Time.Uren", 0);
		KingdomD.getData().addDefault("Players." + p.getUniqueId() + ".Time.Dagen", 0);

		// Influence starts at 0 with a cap of 1000 only while the feature is on; Place spends from
		// Aantal.
		if (Influence) {
			KingdomD.getData().addDefault("Players." + p.getUniqueId() + ".Influence.Aantal", 0);
			KingdomD.getData().addDefault("Players." + p.getUniqueId() + ".Influence.Max", 1000);
		}

		// Gives the "Zwerver" kingdom a colour and a war state, so Kleur and Oorlog resolve for
		// players who never joined a kingdom.
		KingdomD.getData().addDefault("Kingdoms.Zwerver.Kleur", "§7");
		KingdomD.getData().addDefault("Kingdoms.Zwerver.Oorlog", "Geen oorlog");

		// These reads come after the defaults so that new players resolve. The kingdom name picks
		// the section: Kingdom Zwerver reads Kingdoms.Zwerver.Oorlog, which is "Geen oorlog" by
		// default.
		String Oorlog = KingdomD.getData()
				.getString("Kingdoms." + KingdomD.getData().getString("Players." + p.getUniqueId() + ".Kingdom") + ".Oorlog");
		String Rank = KingdomD.getData().getString("Players." + p.getUniqueId() + ".Rank");
		String Kleur = KingdomD.getData()
				.getString("Kingdoms." + KingdomD.getData().getString("Players." + p.getUniqueId() + ".Kingdom") + ".Kleur");
		String kingdom = KingdomD.getData().getString("Players." + p.getUniqueId() + ".Kingdom");
		String Prefix = KingdomD.getData().getString("Players." + p.getUniqueId() + ".Prefix");

		if (e.getPlayer().hasPlayedBefore()) {

			p.sendMessage("§6Je zit in het chatkanaal: §7[§f" + KingdomD.getData().getString("Players." + p.getUniqueId() + ".Chatchannel") + "§7]§6.");
		
			if(p.hasPermission("KingdomFCB.Update"))
			{
				p.sendMessage("§cHey " + p.getName() + "! Wat wil jij nog in mijn Kingdom plugin? §cJe mag me altijd een berichtje sturen (support@mail.example)!");
				// Off the main thread, so a slow or unreachable host holds up no one. A failed
				// fetch gives "" and tells nothing.
				Bukkit.getScheduler().runTaskAsynchronously(Kingdom.pl, new Runnable() {
					public void run() {
						String newest = version();
						// An empty result means the fetch failed, so it never triggers the notice.
						// Any other text triggers it whenever it differs from Kingdom.Version,
						// because this is plain string inequality and not ordering.
						if (!newest.isEmpty() && !newest.equals(Kingdom.Version)) {
							p.sendMessage("§4Er is een update van KingdomFCB! Download hem hier: " + "https://downloads.example/kingdom");
						}
					}
				});
			
			}

			// Case is ignored, so the default "Geen oorlog" matches "Geen Oorlog". Only a
			// non-Zwerver kingdom with some other war state gets the war title; Zwerver players
			// get the welcome title.
			if(!kingdom.equalsIgnoreCase("Zwerver")) {
				if (Oorlog.equalsIgnoreCase("Geen Oorlog")) {
					e.getPlayer().sendTitle("§6Welkom in " + e.getPlayer().getWorld().getName(), "§7Oude legendes sterven niet...");
				} else if (!Oorlog.equalsIgnoreCase("Geen Oorlog")) {
					e.getPlayer().sendTitle("§4OORLOG", "§cDe strijd is begonnen!");
				}
			} else if(kingdom.equalsIgnoreCase("Zwerver")){
				e.getPlayer().sendTitle("§6Welkom in " + e.getPlayer().getWorld().getName(), "§7Oude legendes sterven niet...");
			} else {
				e.getPlayer().sendTitle("§6Welkom in " + e.getPlayer().getWorld().getName(), "§7Oude legendes sterven niet...");
			}
			// This tests the rank, not the kingdom. For any rank other than Zwerver, the kingdom's
			// Prefix defaults to the kingdom's own name, so Kingdoms.Noord.Prefix reads "Noord".
			if(!Rank.equalsIgnoreCase("Zwerver")){
				KingdomD.getData().addDefault("Kingdoms." + KingdomD.getData().getString("Players." + p.getUniqueId() + ".Kingdom") + ".Prefix",
						KingdomD.getData().getString("Players." + p.getUniqueId() + ".Kingdom"));
			}

			// Kleur is a colour code such as §7 that is put before the name, so the list and chat
			// names show in the kingdom colour.
			p.setPlayerListName(Kleur + p.getName());
			p.setDisplayName(Kleur + p.getName());

			// The template turns & into § colour codes and fills each <token>. replaceAll reads
			// its first argument as a regex, and these literal tokens contain no special
			// characters.
			e.setJoinMessage(InstellingenD.getData().getString("Message.Event.Join").replaceAll("&", "§").replaceAll("<oorlog>", Oorlog)
					.replaceAll("<speler>", p.getName()).replaceAll("<kingdom>", kingdom).replaceAll("<kleur>", Kleur).replaceAll("<rank>", Rank)
					.replaceAll("<prefix>", Prefix));

		} else {
			// First join: the title is always the welcome title, since there is no war state to
			// show yet.
			e.getPlayer().sendTitle("§6Welkom in " + e.getPlayer().getWorld().getName(), "§7Oude legendes sterven niet...");
			// The channel is written out as Zwerver rather than read back, which matches the
			// default given above.
			p.sendMessage("§6Je zit in het chatkanaal: §7[§fZwerver§7]§6.");
			KingdomD.getData().addDefault("Players." + p.getUniqueId() + ".Rank", "Burger");
			KingdomD.getData().addDefault("Players." + p.getUniqueId() + ".Kingdom", "Zwerver");
			KingdomD.getData().addDefault("Players." + p.getUniqueId() + ".Prefix", "Speler");

			KingdomD.getData().addDefault("Players." + p.getUniqueId() + ".Family", "Wees");
			KingdomD.getData().addDefault("Players." + p.getUniqueId() + ".Chatchannel", "Zwerver");
			KingdomD.getData().addDefault("Players." + p.getUniqueId() + ".Scoreboard", "Aan");
			if (Influence) {
				KingdomD.getData().addDefault("Players." + p.getUniqueId() + ".Influence.Aantal", 0);
				KingdomD.getData().addDefault("Players." + p.getUniqueId() + ".Influence.Max", 1000);
			}
			KingdomD.getData().addDefault("Kingdoms.Zwerver.Kleur", "§7");

			// First-time players get the fixed grey §7, the same code as the Zwerver default
			// colour.
			p.setPlayerListName("§7" + p.getName());
			p.setDisplayName("§7" + p.getName());

			// This uses the values read before the branch, which for a new player come from the
			// defaults.
			e.setJoinMessage(InstellingenD.getData().getString("Message.Event.Join").replaceAll("&", "§").replaceAll("<oorlog>", Oorlog)
					.replaceAll("<speler>", p.getName()).replaceAll("<kingdom>", kingdom).replaceAll("<kleur>", Kleur).replaceAll("<rank>", Rank)
					.replaceAll("<prefix>", Prefix));
		
		}
		
		KingdomD.getData().addDefault("Players." + p.getUniqueId() + ".Scoreboard", "Aan");
		// Runs after all of the player's records and defaults are in place, and before the manager
		// is asked to update.
		ScoreboardManager.getInstance().enableScoreboard(p);
		ScoreboardManager.getInstance().doUpdate();
	}
}
