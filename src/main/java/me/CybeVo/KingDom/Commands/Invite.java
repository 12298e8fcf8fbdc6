/*
 * Handles the Invite command, with which a player of rank Koning takes an online player whose
 * kingdom is Zwerver into his own kingdom. The sender's values are read from KingDomData up front
 * and fill the reply templates from InstellingenData. On success the target gets rank Burger and
 * the sender's kingdom as both KingDom and Chatchannel. The data is then saved, both players are
 * told, and the target's names and scoreboard are updated. A missing argument, an unknown player,
 * a target already in a kingdom or a sender who is not Koning each send a message and change
 * nothing.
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

public class Invite implements CommandExecutor {

	/**
	 * Shared data store read and written through getData(), with saveData() after changes.
	 */
	public static KingDomData KingDomD = KingDomData.getInstance();
	/**
	 * Settings store holding the message templates and the ScoreBoard.Update switch.
	 */
	public static InstellingenData InstellingenD = InstellingenData.getInstance();
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String [] args) {
		
		// Only players can run this command; any other sender is told so.
		if (!(sender instanceof Player)) {
			sender.sendMessage("§cDit commando kan enkel worden uitgevoerd door een speler!");
			return true;
		}
		Player p = (Player) sender;
		// Two lookups: the sender's kingdom name from his Players entry, then that name as a key
		// under KingDoms.
		String Oorlog = KingDomD.getData().getString("KingDoms." + KingDomD.getData().getString("Players." + p.getUniqueId() + ".KingDom") + ".Oorlog");
		String Rank = KingDomD.getData().getString("Players." + p. getUniqueId() + ".Rank");
		String Kleur = KingDomD.getData().getString("KingDoms." + KingDomD.getData().getString("Players." + p. getUniqueId() + ".KingDom") + ".Kleur");
		String KingDom = KingDomD.getData().getString("Players." + p. getUniqueId() + ".KingDom");
		String Prefix = KingDomD.getData().getString("Players." + p.getUniqueId() + ".Prefix");
		
		// Only Invite is handled, matched ignoring case; other command names return false, so
		// Bukkit shows the usage text.
		if (cmd.getName().equalsIgnoreCase("Invite")) {
			if (args.length < 1) {
				
				p.sendMessage(InstellingenD.getData().getString("Message.Command.Invite.Use").replaceAll("&", "§")
						.replaceAll("<oorlog>", Oorlog)
						.replaceAll("<speler>", p.getName())
						.replaceAll("<kingdom>", KingDom)
						.replaceAll("<kleur>", Kleur)
						.replaceAll("<rank>", Rank)
						.replaceAll("<prefix>", Prefix)
						);
				return true;
			} 
			
			// Only online players are found; anyone else gives null and NoPlayerFound.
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
				
				// Only rank Koning may invite, compared ignoring case.
				if (KingDomD.getData().getString("Players." + p.getUniqueId() + ".Rank").equalsIgnoreCase("Koning")) {
					
						// Only a target whose kingdom is Zwerver may join; anyone already in a
						// kingdom gets AlreadyInKingdom.
						if (KingDomD.getData().getString("Players." + target.getUniqueId() + ".KingDom").equalsIgnoreCase("Zwerver")) {
							
							// Chatchannel and KingDom both receive the sender's kingdom, so the
							// new member's channel matches his kingdom; saveData is called once
							// after all three writes.
							KingDomD.getData().set("Players." + target.getUniqueId() + ".Rank", "Burger");
							KingDomD.getData().set("Players." + target.getUniqueId()+ ".Chatchannel", KingDomD.getData().get("Players." + p.getUniqueId() + ".KingDom"));
							KingDomD.getData().set("Players." + target.getUniqueId()+ ".KingDom", KingDomD.getData().get("Players." + p.getUniqueId() + ".KingDom"));
							KingDomD.saveData();
							
							p.sendMessage(InstellingenD.getData().getString("Message.Command.Invite.Successful.King").replaceAll("&", "§")
									.replaceAll("<speler>", target.getName()));
							
							// This template uses a <KingDom> placeholder with capitals, unlike the
							// <kingdom> of the others, and fills it with the sender's kingdom.
							target.sendMessage(InstellingenD.getData().getString("Message.Command.Invite.Successful.Burger").replaceAll("&", "§")
									.replaceAll("<speler>", p.getName())
									.replaceAll("<KingDom>", KingDomD.getData().getString("Players." + p.getUniqueId()+ ".KingDom"))
									);
							
							// Sets the new member's list and display names, using the sender's
							// kingdom colour, which is now his too.
							target.setPlayerListName(Kleur + target.getName());
							target.setDisplayName(Kleur + target.getName());
							
							// The new member's scoreboard is refreshed. With updates off it is
							// cleared.
							boolean update = InstellingenD.getData().getBoolean("ScoreBoard.Update");
							if (update) {
								// The target's kingdom was just set to the sender's, so this
								// branch clears his scoreboard only when the sender's own kingdom
								// is Zwerver.
								if (KingDomD.getData().getString("Players." + target.getUniqueId() + ".KingDom").equalsIgnoreCase("Zwerver")) {
									LeegScoreboard.leeg(target);
								} else {
									KingDomScoreBoard.Scoreboardupdate(target);
								}
							} 
							if (!update) {
								LeegScoreboard.leeg(target);
							}
							
							
						} else {
							
							p.sendMessage(InstellingenD.getData().getString("Message.Command.Invite.AlreadyInKingdom").replaceAll("&", "§")
									.replaceAll("<oorlog>", Oorlog)
									.replaceAll("<speler>", p.getName())
									.replaceAll("<kingdom>", KingDom)
									.replaceAll("<kleur>", Kleur)
									.replaceAll("<rank>", Rank)
									.replaceAll("<prefix>", Prefix)
									);
							return true;
						}
					
				} else {
					
					// A sender of any rank other than Koning gets NoPermission.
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
