/*
 * Handles the FamilyUnInvite command, with which the head of a family removes another player from
 * that family. The sender's Oorlog, rank, colour, kingdom and prefix are read from the shared
 * KingDomData up front, and they fill the placeholders of every reply template taken from
 * InstellingenData. The sender must be the player named under Family.<family>.Hoofd for his own
 * family. The target must be online, must not be a family head and must share the sender's family.
 * On success the family's Leden count drops by one, the target's family becomes Wees, the data is
 * saved, both players are told and the sender's scoreboard is refreshed.
 */
package me.CybeVo.KingDom.Commands;

import me.CybeVo.KingDom.Data.InstellingenData;
import me.CybeVo.KingDom.Data.KingDomData;
import me.CybeVo.KingDom.ScoreBoard.KingDomScoreBoard;
import me.CybeVo.KingDom.ScoreBoard.LeegScoreboard;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class FamilyUninvite implements CommandExecutor {

	/**
	 * Shared data store; every lookup and write in onCommand goes through its getData(), and
	 * saveData() is called after changes.
	 */
	public static KingDomData KingDomD = KingDomData.getInstance();
	/**
	 * Settings store that holds the message templates and the ScoreBoard.Update switch.
	 */
	public static InstellingenData InstellingenD = InstellingenData.getInstance();
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String [] args) {
		
		Player p = (Player) sender;
		// Kingdom values take two lookups: the sender's kingdom name under Players.<uuid>.KingDom,
		// then that name as a key under KingDoms, so for kingdom X, Oorlog comes from
		// KingDoms.X.Oorlog.
		String Oorlog = KingDomD.getData().getString("KingDoms." + KingDomD.getData().getString("Players." + p.getUniqueId() + ".KingDom") + ".Oorlog");
		String Rank = KingDomD.getData().getString("Players." + p. getUniqueId() + ".Rank");
		String Kleur = KingDomD.getData().getString("KingDoms." + KingDomD.getData().getString("Players." + p. getUniqueId() + ".KingDom") + ".Kleur");
		String KingDom = KingDomD.getData().getString("Players." + p. getUniqueId() + ".KingDom");
		String Prefix = KingDomD.getData().getString("Players." + p.getUniqueId() + ".Prefix");
		
		// Only FamilyUnInvite is handled, matched ignoring case; any other command name returns
		// false, which Bukkit answers with the command's usage text.
		if (cmd.getName().equalsIgnoreCase("FamilyUnInvite")) {
			if (args.length < 1) {
				
				// Every template first turns & colour codes into § codes, then fills the
				// placeholders with the sender's values read above.
				p.sendMessage(InstellingenD.getData().getString("Message.Command.FamilyUnInvite.Use").replaceAll("&", "§")
						.replaceAll("<oorlog>", Oorlog)
						.replaceAll("<speler>", p.getName())
						.replaceAll("<kingdom>", KingDom)
						.replaceAll("<kleur>", Kleur)
						.replaceAll("<rank>", Rank)
						.replaceAll("<prefix>", Prefix)
						);
				return true;
			} 
			
			// Bukkit.getPlayer finds online players only, so an offline or misspelled name gives
			// null and the not-found message.
			Player target = Bukkit.getPlayer(args[0]);
			
			if (target == null) {
				
				sender.sendMessage(InstellingenD.getData().getString("Message.Command.NoPlayerFound").replaceAll("&", "§")
						.replaceAll("<oorlog>", Oorlog)
						.replaceAll("<speler>", p.getName())
						.replaceAll("<kingdom>", KingDom)
						.replaceAll("<kleur>", Kleur)
						.replaceAll("<rank>", Rank)
						.replaceAll("<prefix>", Prefix)
						);
				return true;
			} else {
				
				// The sender counts as head when his name equals, ignoring case, the Hoofd entry
				// of the family stored under his own Players entry.
				if (p.getName().equalsIgnoreCase(KingDomD.getData().getString("Family." + KingDomD.getData().getString("Players." + p.getUniqueId() + ".Family") + ".Hoofd"))) {
					
					// Any family head is refused, whether of this family or another; ErrorHead is
					// sent and the data stays unchanged.
					if (target.getName().equalsIgnoreCase(KingDomD.getData().getString("Family." + KingDomD.getData().getString("Players." + target.getUniqueId() + ".Family") + ".Hoofd"))) {
						
						p.sendMessage(InstellingenD.getData().getString("Message.Command.FamilyUnInvite.ErrorHead").replaceAll("&", "§")
								.replaceAll("&", "§")
								.replaceAll("<oorlog>", Oorlog)
								.replaceAll("<speler>", p.getName())
								.replaceAll("<kingdom>", KingDom)
								.replaceAll("<kleur>", Kleur)
								.replaceAll("<rank>", Rank)
								.replaceAll("<prefix>", Prefix)
								);
					} else if (KingDomD.getData().getString("Players." + p.getUniqueId() + ".Family").equalsIgnoreCase(KingDomD.getData().getString("Players." + target.getUniqueId() + ".Family"))) {
						
						// Reached only when both players have the same family value, ignoring
						// case; the count is read and written back one lower, so a Leden of 5
						// becomes 4.
						int Leden = KingDomD.getData().getInt("Family." + KingDomD.getData().getString("Players." + target.getUniqueId() + ".Family") + ".Leden");
						KingDomD.getData().set("Family." + KingDomD.getData().getString("Players." + target.getUniqueId() + ".Family") + ".Leden", Leden - 1);
						// Wees is stored as the family of a player who is in none; saveData runs
						// once after both writes.
						KingDomD.getData().set("Players." + target.getUniqueId() + ".Family", "Wees");
						KingDomD.saveData();
															
						// The head's confirmation fills only <speler>, with the removed player's
						// name, while the target's notice fills it with the head's name.
						p.sendMessage(InstellingenD.getData().getString("Message.Command.FamilyUnInvite.Successful.Head").replaceAll("&", "§")
								.replaceAll("<speler>", target.getName()));
																		
						target.sendMessage(InstellingenD.getData().getString("Message.Command.FamilyUnInvite.Successful.Lid").replaceAll("&", "§")
								.replaceAll("<oorlog>", Oorlog)
								.replaceAll("<speler>", p.getName())
								.replaceAll("<kingdom>", KingDom)
								.replaceAll("<kleur>", Kleur)
								.replaceAll("<rank>", Rank)
								.replaceAll("<prefix>", Prefix)
								);
						
						// With ScoreBoard.Update on, the sender's scoreboard is rebuilt, or
						// cleared when his kingdom is Zwerver; with it off it is cleared.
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
						
						
					} else {
						
						// The target is in another family, so nothing changes and ErrorPlayer is
						// sent.
						p.sendMessage(InstellingenD.getData().getString("Message.Command.FamilyUnInvite.ErrorPlayer").replaceAll("&", "§")
								.replaceAll("<oorlog>", Oorlog)
								.replaceAll("<speler>", p.getName())
								.replaceAll("<kingdom>", KingDom)
								.replaceAll("<kleur>", Kleur)
								.replaceAll("<rank>", Rank)
								.replaceAll("<prefix>", Prefix)
								);
					}
					
				} else {
					
					// A sender who is not head of his family gets NoPermission and nothing
					// changes.
					p.sendMessage(InstellingenD.getData().getString("Message.Command.NoPermission").replaceAll("&", "§")
							.replaceAll("<oorlog>", Oorlog)
							.replaceAll("<speler>", p.getName())
							.replaceAll("<kingdom>", KingDom)
							.replaceAll("<kleur>", Kleur)
							.replaceAll("<rank>", Rank)
							.replaceAll("<prefix>", Prefix)
							);
					return true;
				}
						
			}

		} else {
			
			return false;
		}
		
		return true;
	}	
}
