/*
 * Handles /Delete <name> for a sender holding KingdomFCB.Delete and erases that kingdom's stored
 * entries. Spawn and colour keys are nulled first, then Disband.freeMembers runs for the name, and
 * finally Koning and the whole Kingdoms.<name> section are nulled and the data saved once. The
 * permission node and the name format are the only checks made before deleting. The sender's
 * tab-list name is reset to gray, and the message placeholders carry the values read before
 * deletion.
 */
package me.cybevo.kingdom.commands.kingdom;

import me.cybevo.kingdom.Kingdom;
import me.cybevo.kingdom.data.InstellingenData;
import me.cybevo.kingdom.data.KingdomData;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Handles /Delete <name>. It removes a kingdom's stored data and sets Rank "Burger", Kingdom
 * "Zwerver" and Chatchannel "Zwerver" for its Koning and every member.
 */
public class Delete implements CommandExecutor {
	
	public static KingdomData KingdomD = KingdomData.getInstance();
	public static InstellingenData InstellingenD = InstellingenData.getInstance();
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(sender instanceof Player) {
			final Player p = (Player)sender;
			if(!Kingdom.wereldlist.contains(p.getLocation().getWorld().getName())) {
				return true;
			}
			String Oorlog = KingdomD.getData().getString("Kingdoms." + KingdomD.getData().getString("Players." + p.getUniqueId() + ".Kingdom") + ".Oorlog");
			String Rank = KingdomD.getData().getString("Players." + p.getUniqueId() + ".Rank");
			String Kleur = KingdomD.getData().getString("Kingdoms." + KingdomD.getData().getString("Players." + p.getUniqueId() + ".Kingdom") + ".Kleur");
			String kingdomName = KingdomD.getData().getString("Players." + p.getUniqueId() + ".Kingdom");
			String Prefix = KingdomD.getData().getString("Players." + p.getUniqueId() + ".Prefix");
			if(cmd.getName().equalsIgnoreCase("Delete")) {
				if(!sender.hasPermission("KingdomFCB.Delete")) {
					p.sendMessage(InstellingenD.getData().getString("Message.Command.NoPermission").replaceAll("&", "§").replaceAll("<oorlog>", Oorlog).replaceAll("<speler>", p.getName()).replaceAll("<kingdom>", kingdomName).replaceAll("<kleur>", Kleur).replaceAll("<rank>", Rank).replaceAll("<prefix>", Prefix));
					return true;
				}
				// An empty name or one containing '.', the path separator, gets the usage message
				// and changes nothing.
				if(args.length < 1 || args[0].isEmpty() || args[0].indexOf('.') >= 0) {
					p.sendMessage(InstellingenD.getData().getString("Message.Command.Delete.Use").replaceAll("&", "§").replaceAll("<oorlog>", Oorlog).replaceAll("<speler>", p.getName()).replaceAll("<kingdom>", kingdomName).replaceAll("<kleur>", Kleur).replaceAll("<rank>", Rank).replaceAll("<prefix>", Prefix));
				} else {
					KingdomD.getData().set("Kingdoms." + args[0] + ".SpawnLocation.World", null);
					KingdomD.getData().set("Kingdoms." + args[0] + ".SpawnLocation.X", null);
					KingdomD.getData().set("Kingdoms." + args[0] + ".SpawnLocation.Y", null);
					KingdomD.getData().set("Kingdoms." + args[0] + ".SpawnLocation.Z", null);
					KingdomD.getData().set("Kingdoms." + args[0] + ".Kleur", null);
					// The Koning and every member of the kingdom become kingdomless Burgers.
					Disband.freeMembers(args[0]);
					KingdomD.getData().set("Kingdoms." + args[0] + ".Koning", null);
					// Setting the section itself to null also drops any remaining child keys, such
					// as Oorlog, Prefix and Spelers.
					KingdomD.getData().set("Kingdoms." + args[0], null);
					KingdomD.saveData();
					// The sender's list name becomes gray "§7" whichever kingdom was named.
					p.setPlayerListName("§7" + p.getName());
					// <kingdom> is the sender's own kingdom read before deletion, not necessarily
					// the name that was deleted.
					p.sendMessage(InstellingenD.getData().getString("Message.Command.Delete.Successful").replaceAll("&", "§").replaceAll("<oorlog>", Oorlog).replaceAll("<speler>", p.getName()).replaceAll("<kingdom>", kingdomName).replaceAll("<kleur>", Kleur).replaceAll("<rank>", Rank).replaceAll("<prefix>", Prefix));
				}
			}
		} else {
			sender.sendMessage("§cDit commando kan enkel worden uitgevoerd door een speler!");
		}
		return true;
	}

}
