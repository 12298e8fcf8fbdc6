/*
 * Handles /FamilyLeave, which takes a player out of their family, but only in worlds listed in
 * Kingdom.wereldlist. Before any branch it reads from KingdomData the player's kingdom, that
 * kingdom's Oorlog and Kleur, and the player's Rank and Prefix; these fill the placeholders of
 * each message template taken from InstellingenData. A player whose Family is not "Wees" and who
 * is not that family's Hoofd has the family's Leden count lowered by one and Family set to "Wees".
 * The data is then saved, and the player's names and inventory are reset.
 */
package me.cybevo.kingdom.commands.family;

import me.cybevo.kingdom.Kingdom;
import me.cybevo.kingdom.data.InstellingenData;
import me.cybevo.kingdom.data.KingdomData;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class FamilyLeave implements CommandExecutor {
	
	/**
	 * Static, so every instance uses the same handles, fetched once when the class initialises.
	 */
	public static KingdomData KingdomD = KingdomData.getInstance();
	public static InstellingenData InstellingenD = InstellingenData.getInstance();
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(sender instanceof Player) {
			final Player p = (Player)sender;
			// In other worlds the command silently does nothing; returning true keeps Bukkit from
			// printing the usage text.
			if(!Kingdom.wereldlist.contains(p.getLocation().getWorld().getName())) {
				return true;
			}
			// The player's stored Kingdom becomes a path segment, e.g. Kingdom "Noord" reads
			// Kingdoms.Noord.Oorlog.
			String Oorlog = KingdomD.getData().getString("Kingdoms." + KingdomD.getData().getString("Players." + p.getUniqueId() + ".Kingdom") + ".Oorlog");
			String Rank = KingdomD.getData().getString("Players." + p.getUniqueId() + ".Rank");
			String Kleur = KingdomD.getData().getString("Kingdoms." + KingdomD.getData().getString("Players." + p.getUniqueId() + ".Kingdom") + ".Kleur");
			String kingdomName = KingdomD.getData().getString("Players." + p.getUniqueId() + ".Kingdom");
			String Prefix = KingdomD.getData().getString("Players." + p.getUniqueId() + ".Prefix");
			if(cmd.getName().equalsIgnoreCase("FamilyLeave")) {
				// "Wees" marks a player without a family and is compared ignoring case.
				if(KingdomD.getData().getString("Players." + p.getUniqueId() + ".Family").equalsIgnoreCase("Wees")) {
					p.sendMessage(InstellingenD.getData().getString("Message.Command.FamilyLeave.NoFamily").replaceAll("&", "§").replaceAll("<oorlog>", Oorlog).replaceAll("<speler>", p.getName()).replaceAll("<kingdom>", kingdomName).replaceAll("<kleur>", Kleur).replaceAll("<rank>", Rank).replaceAll("<prefix>", Prefix));
				} else {
					// The head is matched by player name, not UUID, and may not leave by this
					// command.
					if(KingdomD.getData().getString("Family." + KingdomD.getData().getString("Players." + p.getUniqueId() + ".Family") + ".Hoofd").equalsIgnoreCase(p.getName())) {
						p.sendMessage(InstellingenD.getData().getString("Message.Command.FamilyLeave.ErrorHead").replaceAll("&", "§").replaceAll("<oorlog>", Oorlog).replaceAll("<speler>", p.getName()).replaceAll("<kingdom>", kingdomName).replaceAll("<kleur>", Kleur).replaceAll("<rank>", Rank).replaceAll("<prefix>", Prefix));
					} else{
						// The family key is read from Players.<uuid>.Family before the next lines
						// overwrite it with "Wees"; in the other order the count under Family.Wees
						// would change instead. For example, Leden 5 becomes 4.
						int Leden = KingdomD.getData().getInt("Family." + KingdomD.getData().getString("Players." + p.getUniqueId() + ".Family") + ".Leden");
						KingdomD.getData().set("Family." + KingdomD.getData().getString("Players." + p.getUniqueId() + ".Family") + ".Leden", (Leden-1));
						KingdomD.getData().set("Players." + p.getUniqueId() + ".Family", "Wees");
						KingdomD.saveData();
						p.sendMessage(InstellingenD.getData().getString("Message.Command.FamilyLeave.Successful").replaceAll("&", "§").replaceAll("<oorlog>", Oorlog).replaceAll("<speler>", p.getName()).replaceAll("<kingdom>", kingdomName).replaceAll("<kleur>", Kleur).replaceAll("<rank>", Rank).replaceAll("<prefix>", Prefix));
						// Both names become the kingdom colour code followed by the plain name.
						p.setPlayerListName(Kleur + p.getName());
						p.setDisplayName(Kleur + p.getName());
						// Leaving a family also empties the player's whole inventory.
						p.getInventory().clear();
					}
				}
			}
		} else {
			sender.sendMessage("§cDit commando kan enkel worden uitgevoerd door een speler!");
		}
		return true;
	}

}
