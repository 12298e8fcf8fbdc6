/*
 * Lets a player in one of the worlds in Kingdom.wereldlist view, start or stop a war between their
 * kingdom and another. War state lives in each kingdom's Oorlog entry in KingdomD: the text "Geen
 * oorlog" means peace, and anything else is the opponent's name. Several player and kingdom values
 * are read up front and substituted into message templates from InstellingenD. Only a player whose
 * rank is Koning can start or stop a war. Each change writes both kingdoms before one save.
 */
package me.cybevo.kingdom.commands;

import me.cybevo.kingdom.Kingdom;
import me.cybevo.kingdom.data.InstellingenData;
import me.cybevo.kingdom.data.KingdomData;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Oorlog implements CommandExecutor {

	public static KingdomData KingdomD = KingdomData.getInstance();
	public static InstellingenData InstellingenD = InstellingenData.getInstance();
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		if(sender instanceof Player) {
			Player p = (Player) sender;
			
			// Players outside the listed worlds get no reply, and the method falls through to
			// return false.
			if(Kingdom.wereldlist.contains(p.getLocation().getWorld().getName())) {
				// These placeholder values are read before any change, so the stop message shows
				// the ended war's opponent in <oorlog>; the start message shows the new one.
				String Oorlog = KingdomD.getData().getString("Kingdoms." + KingdomD.getData().getString("Players." + p.getUniqueId() + ".Kingdom") + ".Oorlog");
				String Rank = KingdomD.getData().getString("Players." + p.getUniqueId() + ".Rank");
				String Kleur = KingdomD.getData().getString("Kingdoms." + KingdomD.getData().getString("Players." + p.getUniqueId() + ".Kingdom") + ".Kleur");
				String Kingdom = KingdomD.getData().getString("Players." + p.getUniqueId() + ".Kingdom");
				String Prefix = KingdomD.getData().getString("Players." + p.getUniqueId() + ".Prefix");
				
				if(cmd.getName().equalsIgnoreCase("Oorlog")) {
					// With fewer than two arguments the command only reports status. It picks the
					// NoOorlog or the Info template by whether the player's own kingdom entry
					// equals Geen oorlog, ignoring case.
					if(args.length < 2) {
						if(KingdomD.getData().getString("Kingdoms." + KingdomD.getData().getString("Players." + p.getUniqueId() + ".Kingdom") + ".Oorlog").equalsIgnoreCase("Geen oorlog")) {
							p.sendMessage(InstellingenD.getData().getString("Message.Command.Oorlog.NoOorlog").replaceAll("&", "§").replaceAll("<oorlog>", Oorlog).replaceAll("<speler>", p.getName()).replaceAll("<kingdom>", Kingdom).replaceAll("<kleur>", Kleur).replaceAll("<rank>", Rank).replaceAll("<prefix>", Prefix));
						} else {
							p.sendMessage(InstellingenD.getData().getString("Message.Command.Oorlog.Info").replaceAll("&", "§").replaceAll("<oorlog>", Oorlog).replaceAll("<speler>", p.getName()).replaceAll("<kingdom>", Kingdom).replaceAll("<kleur>", Kleur).replaceAll("<rank>", Rank).replaceAll("<prefix>", Prefix));
						}
						return true;
					}
				
					// A stop that fails a check does not return here, so control passes the start
					// test and reaches the final return.
					if(args[0].equalsIgnoreCase("stop")) {
						if(KingdomD.getData().getString("Players." + p.getUniqueId() + ".Rank").equalsIgnoreCase("Koning")) {
							// Stop only works when args[1] names the current opponent (case
							// ignored). It then resets both kingdoms together, the opponent under
							// its stored name.
							if(KingdomD.getData().getString("Kingdoms." + KingdomD.getData().getString("Players." + p.getUniqueId() + ".Kingdom") + ".Oorlog").equalsIgnoreCase(args[1])) {
								KingdomD.getData().set("Kingdoms." + Oorlog + ".Oorlog", "Geen oorlog");
								KingdomD.getData().set("Kingdoms." + KingdomD.getData().getString("Players." + p.getUniqueId() + ".Kingdom") + ".Oorlog", "Geen oorlog");
								KingdomD.saveData();
								p.sendMessage(InstellingenD.getData().getString("Message.Command.Oorlog.Stop").replaceAll("&", "§").replaceAll("<oorlog>", Oorlog).replaceAll("<speler>", p.getName()).replaceAll("<kingdom>", Kingdom).replaceAll("<kleur>", Kleur).replaceAll("<rank>", Rank).replaceAll("<prefix>", Prefix));
								return true;
							}
						}
					}
					
					if(args[0].equalsIgnoreCase("start")) {
						if(KingdomD.getData().getString("Players." + p.getUniqueId() + ".Rank").equalsIgnoreCase("Koning")) {
							// Start requires both the player's own kingdom and an existing target
							// kingdom to be at peace.
							if(KingdomD.getData().getString("Kingdoms." + KingdomD.getData().getString("Players." + p.getUniqueId() + ".Kingdom") + ".Oorlog").equalsIgnoreCase("Geen oorlog") && "Geen oorlog".equalsIgnoreCase(KingdomD.getData().getString("Kingdoms." + args[1] + ".Oorlog"))) {
								// The two writes link the kingdoms both ways. If a king of A runs
								// /oorlog start B, B's entry becomes A and A's becomes B. A later
								// /oorlog stop B from A, or /oorlog stop A from B, then matches.
								KingdomD.getData().set("Kingdoms." + args[1] + ".Oorlog", KingdomD.getData().getString("Players." + p.getUniqueId() + ".Kingdom"));
								KingdomD.getData().set("Kingdoms." + KingdomD.getData().getString("Players." + p.getUniqueId() + ".Kingdom") + ".Oorlog", args[1]);
								KingdomD.saveData();
								// <oorlog> uses args[1] here, since the Oorlog value read earlier
								// still holds Geen oorlog.
								p.sendMessage(InstellingenD.getData().getString("Message.Command.Oorlog.Start").replaceAll("&", "§").replaceAll("<oorlog>", args[1]).replaceAll("<speler>", p.getName()).replaceAll("<kingdom>", Kingdom).replaceAll("<kleur>", Kleur).replaceAll("<rank>", Rank).replaceAll("<prefix>", Prefix));
								return true;
							}
						}
					}
				}
			}
		} else {
			// Console and other non-player senders get this reply and then also the false return.
			sender.sendMessage("§cDit commando kan enkel worden uitgevoerd door een speler!");
		}

		// A refused or unknown request returns false, so Bukkit then sends the command's usage text.
		return false;
	}

}
