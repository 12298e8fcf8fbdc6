/*
 * Replaces normal chat in the kingdom worlds with messages built from templates in the settings
 * data. The sender's rank, kingdom, kingdom colour, prefixes and channel are read once. Then each
 * online player is tested in turn, using that player's own kingdom, rank and channel, to decide
 * whether to send and with which template. A leading ! reaches everyone, a leading # reaches only
 * leaders, and any other message follows the channel rules.
 */
package me.cybevo.kingdom.events;

import java.util.regex.Matcher;

import me.cybevo.kingdom.Kingdom;
import me.cybevo.kingdom.data.InstellingenData;
import me.cybevo.kingdom.data.KingdomData;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class Chat implements Listener {

	public static KingdomData KingdomD = KingdomData.getInstance();
	public static InstellingenData InstellingenD = InstellingenData.getInstance();
	
	
	/**
	 * HIGHEST priority lets lower-priority listeners see the event before this handler cancels it
	 * and sends its own copies.
	 */
	@EventHandler(priority = EventPriority.HIGHEST)
	public boolean onChat(AsyncPlayerChatEvent e) {						
			Player p = e.getPlayer();
			if (Kingdom.wereldlist.contains(p.getLocation().getWorld().getName())) {

			// Cancelling stops the server's own broadcast, so the only copies anyone sees are the
			// ones sent in the loop below.
			e.setCancelled(true);
				
			String Rank = KingdomD.getData().getString("Players." + p.getUniqueId() + ".Rank");
			String Kleur = KingdomD.getData().getString("Kingdoms." + KingdomD.getData().getString("Players." + p.getUniqueId() + ".Kingdom") + ".Kleur");
			String KDPrefix = KingdomD.getData().getString("Kingdoms." + KingdomD.getData().getString("Players." + p.getUniqueId() + ".Kingdom") + ".Prefix");
			String Kingdom = KingdomD.getData().getString("Players." + p.getUniqueId() + ".Kingdom");
			String Prefix = KingdomD.getData().getString("Players." + p.getUniqueId() + ".Prefix");
			String Chatchannel = KingdomD.getData().getString("Players." + p.getUniqueId() + ".Chatchannel");


		// The sender is in this list too, so the sender gets a copy whenever its own data passes
		// the same test as any recipient.
		for (Player player : Bukkit.getOnlinePlayers()) {

			String KingdomPlayer = KingdomD.getData().getString("Players." + player.getUniqueId() + ".Kingdom");
			String RankPlayer = KingdomD.getData().getString("Players." + player.getUniqueId() + ".Rank");
			String ChatchannelPlayer = KingdomD.getData().getString("Players." + player.getUniqueId() + ".Chatchannel");

			// message starts with !: sent to everyone
				if (e.getMessage().startsWith("!")) {
					// The & to § swap runs before the placeholders are filled, so an & typed in
					// the message stays as typed. quoteReplacement keeps $ and \ in the message
					// literal. replaceFirst drops the leading !, so !hallo is sent as hallo.
					player.sendMessage(InstellingenD.getData().getString("Message.Event.Chat.!").replaceAll("&", "§").replaceAll("<speler>", p.getName())
							.replaceAll("<message>", Matcher.quoteReplacement(e.getMessage().replaceFirst("!", ""))).replaceAll("<kingdom>", Kingdom).replaceAll("<kleur>", Kleur)
							.replaceAll("<rank>", Rank).replaceAll("<prefix>", Prefix).replaceAll("<prefix>", Prefix).replaceAll("<rank>", Rank)
							.replaceAll("<prefix>", Prefix).replaceAll("<rank>", Rank).replaceAll("<kingdomprefix>", KDPrefix));

				// message starts with #: only between Koning, Hertog and HKS permission holders
				} else if (e.getMessage().startsWith("#")) {					
					// Both sides must qualify, each by rank Koning or Hertog or by the
					// KingdomFCB.HKS permission. If the sender does not qualify, nobody receives
					// the message, because the event is already cancelled.
					if (Rank.equalsIgnoreCase("Koning") || Rank.equalsIgnoreCase("Hertog") || p.hasPermission("KingdomFCB.HKS")) {
						if (RankPlayer.equalsIgnoreCase("Koning") || RankPlayer.equalsIgnoreCase("Hertog") || player.hasPermission("KingdomFCB.HKS")) {
							player.sendMessage(InstellingenD.getData().getString("Message.Event.Chat.#").replaceAll("&", "§")
									.replaceAll("<speler>", p.getName())
									.replaceAll("<message>", Matcher.quoteReplacement(e.getMessage().replaceFirst("#", ""))).replaceAll("<kingdom>", Kingdom)
									.replaceAll("<kleur>", Kleur).replaceAll("<rank>", Rank).replaceAll("<prefix>", Prefix).replaceAll("<kingdomprefix>", KDPrefix));

						}
					}

				// normal chat per channel
				} else {

					// A recipient whose own channel is ALL gets every normal message under the ALL
					// template, whatever channel the sender uses.
					if (ChatchannelPlayer.equalsIgnoreCase("ALL")) {
						player.sendMessage(InstellingenD.getData().getString("Message.Event.Chat.ALL").replaceAll("&", "§")
								.replaceAll("<speler>", p.getName())
								.replaceAll("<message>", Matcher.quoteReplacement(e.getMessage())).replaceAll("<kingdom>", Kingdom).replaceAll("<kleur>", Kleur)
								.replaceAll("<rank>", Rank).replaceAll("<prefix>", Prefix).replaceAll("<rank>", Rank).replaceAll("<kingdomprefix>", KDPrefix));

					} else 	if (Chatchannel.equalsIgnoreCase(Kingdom) || Chatchannel.equalsIgnoreCase("ALL")) {						
						// A sender on its kingdom channel, or on ALL, reaches only players whose
						// stored kingdom matches, ignoring case. Example: a sender in kingdom X on
						// channel X reaches a recipient in X on channel RP, but not a recipient in
						// Y on channel RP.
						if (Kingdom.equalsIgnoreCase(KingdomPlayer)) {
							player.sendMessage(InstellingenD.getData().getString("Message.Event.Chat.Kingdom").replaceAll("&", "§")
									.replaceAll("<speler>", p.getName())
									.replaceAll("<message>", Matcher.quoteReplacement(e.getMessage())).replaceAll("<kingdom>", Kingdom).replaceAll("<kleur>", Kleur)
									.replaceAll("<rank>", Rank).replaceAll("<prefix>", Prefix).replaceAll("<rank>", Rank).replaceAll("<kingdomprefix>", KDPrefix));
						}

					} else if (Chatchannel.equalsIgnoreCase("RP") || Chatchannel.equalsIgnoreCase("ALL")) {						
						
						// Only players in the sender's world can be near. 2500 is 50 squared, so this
						// delivers within 50 blocks while avoiding a square root.
						if (p.getWorld().equals(player.getWorld()) && p.getLocation().distanceSquared(player.getLocation()) <= 2500) {
							player.sendMessage(InstellingenD.getData().getString("Message.Event.Chat.RP").replaceAll("&", "§")
									.replaceAll("<speler>", p.getName())
									.replaceAll("<message>", Matcher.quoteReplacement(e.getMessage())).replaceAll("<kingdom>", Kingdom).replaceAll("<kleur>", Kleur)
									.replaceAll("<rank>", Rank).replaceAll("<prefix>", Prefix).replaceAll("<rank>", Rank).replaceAll("<kingdomprefix>", KDPrefix));
						}

					} else if (Chatchannel.equalsIgnoreCase("GB") || Chatchannel.equalsIgnoreCase("ALL")) {

						// Sent to every online player, with no kingdom or distance check.
						player.sendMessage(InstellingenD.getData().getString("Message.Event.Chat.GB").replaceAll("&", "§")
								.replaceAll("<speler>", p.getName())
								.replaceAll("<message>", Matcher.quoteReplacement(e.getMessage())).replaceAll("<kingdom>", Kingdom).replaceAll("<kleur>", Kleur)
								.replaceAll("<rank>", Rank).replaceAll("<prefix>", Prefix).replaceAll("<rank>", Rank).replaceAll("<kingdomprefix>", KDPrefix));

					}
							
				}
		}
		}
		return true;
	}
		
}
