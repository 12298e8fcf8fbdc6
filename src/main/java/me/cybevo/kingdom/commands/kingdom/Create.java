/*
 * Handles /Create <name> <colour>, by which a player holding KingdomFCB.Create who is still
 * "Zwerver" founds a kingdom. The name is claimed by registering the founder as the default Koning
 * and reading Koning back: only if it yields the founder is the kingdom written. It gets a spawn
 * point at the founder's position, "Geen oorlog", a colour from the second argument, a Prefix
 * equal to its name and a Spelers list, while the founder becomes its Koning with that kingdom as
 * chat channel. The data is saved once after the claim and once after the kingdom is written.
 */
package me.cybevo.kingdom.commands.kingdom;

import java.util.ArrayList;
import java.util.List;

import me.cybevo.kingdom.Kingdom;
import me.cybevo.kingdom.data.InstellingenData;
import me.cybevo.kingdom.data.KingdomData;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Create implements CommandExecutor {
	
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
			// A new empty list used for the kingdom's Spelers entry.
			List<String> Players = new ArrayList<String>();
			if(cmd.getName().equalsIgnoreCase("Create")) {
				if(!sender.hasPermission("KingdomFCB.Create")) {
					p.sendMessage(InstellingenD.getData().getString("Message.Command.NoPermission").replaceAll("&", "§").replaceAll("<oorlog>", Oorlog).replaceAll("<speler>", p.getName()).replaceAll("<kingdom>", kingdomName).replaceAll("<kleur>", Kleur).replaceAll("<rank>", Rank).replaceAll("<prefix>", Prefix));
					return true;
				}
				// Two arguments are required. The name must be non-empty and free of '.', the path
				// separator in every key built from it; "Noord.X" would otherwise write under
				// Kingdoms.Noord.X.
				if(args.length < 2 || args[0].isEmpty() || args[0].indexOf('.') >= 0) {
					p.sendMessage(InstellingenD.getData().getString("Message.Command.Create.Use").replaceAll("&", "§").replaceAll("<oorlog>", Oorlog).replaceAll("<speler>", p.getName()).replaceAll("<kingdom>", kingdomName).replaceAll("<kleur>", Kleur).replaceAll("<rank>", Rank).replaceAll("<prefix>", Prefix));
					return true;
				}
				// "Zwerver" marks a player with no kingdom; anyone else gets AlreadyInKingdom.
				if(KingdomD.getData().getString("Players." + p.getUniqueId() + ".Kingdom").equalsIgnoreCase("Zwerver")) {
					// addDefault records the founder only as a default, so a Koning already stored
					// under this name takes precedence when read back.
					KingdomD.getData().addDefault("Kingdoms." + args[0] + ".Koning", p.getName());
					KingdomD.saveData();
					// The read yields the founder when the name was free or already his. If
					// "Noord" already stores Koning Bob, Alice's default is ignored, the read
					// gives Bob and Alice gets AlreadyCreate.
					if(KingdomD.getData().getString("Kingdoms." + args[0] + ".Koning").equalsIgnoreCase(p.getName())) {
						// Stored, so the next founder's addDefault no longer decides who holds the name.
						KingdomD.getData().set("Kingdoms." + args[0] + ".Koning", p.getName());
						KingdomD.getData().set("Kingdoms." + args[0] + ".SpawnLocation.World", p.getLocation().getWorld().getName());
						KingdomD.getData().set("Kingdoms." + args[0] + ".SpawnLocation.X", p.getLocation().getX());
						KingdomD.getData().set("Kingdoms." + args[0] + ".SpawnLocation.Y", p.getLocation().getY());
						KingdomD.getData().set("Kingdoms." + args[0] + ".SpawnLocation.Z", p.getLocation().getZ());
						KingdomD.getData().set("Kingdoms." + args[0] + ".Oorlog", "Geen oorlog");
						// The colour is the section sign plus the raw second argument, e.g. "a"
						// gives "§a".
						KingdomD.getData().set("Kingdoms." + args[0] + ".Kleur", "§" + args[1]);
						KingdomD.getData().set("Players." + p.getUniqueId() + ".Chatchannel", args[0]);
						KingdomD.getData().set("Players." + p.getUniqueId() + ".Rank", "Koning");
						KingdomD.getData().set("Players." + p.getUniqueId() + ".Kingdom", args[0]);
						KingdomD.getData().set("Kingdoms." + args[0] + ".Spelers", Players);
						KingdomD.getData().set("Kingdoms." + args[0] + ".Prefix", args[0]);
						Players.add(p.getName());
						KingdomD.saveData();
						// <kingdom> uses the new name. Oorlog, Kleur, Rank and Prefix were read
						// before the kingdom existed, so they carry the founder's earlier values.
						p.sendMessage(InstellingenD.getData().getString("Message.Command.Create.Successful").replaceAll("&", "§").replaceAll("<oorlog>", Oorlog).replaceAll("<speler>", p.getName()).replaceAll("<kingdom>", args[0]).replaceAll("<kleur>", Kleur).replaceAll("<rank>", Rank).replaceAll("<prefix>", Prefix));
						// Only the tab-list name takes the new colour here; the display name is
						// left as it was.
						p.setPlayerListName("§" + args[1] + p.getName());
					} else {
						p.sendMessage(InstellingenD.getData().getString("Message.Command.Create.AlreadyCreate").replaceAll("&", "§").replaceAll("<oorlog>", Oorlog).replaceAll("<speler>", p.getName()).replaceAll("<kingdom>", kingdomName).replaceAll("<kleur>", Kleur).replaceAll("<rank>", Rank).replaceAll("<prefix>", Prefix));
					}
				} else {
					p.sendMessage(InstellingenD.getData().getString("Message.Command.Create.AlreadyInKingdom").replaceAll("&", "§").replaceAll("<oorlog>", Oorlog).replaceAll("<speler>", p.getName()).replaceAll("<kingdom>", kingdomName).replaceAll("<kleur>", Kleur).replaceAll("<rank>", Rank).replaceAll("<prefix>", Prefix));
				}
			}
		} else {
			sender.sendMessage("§cDit commando kan enkel worden uitgevoerd door een speler!");
		}
		return true;
	}

}
