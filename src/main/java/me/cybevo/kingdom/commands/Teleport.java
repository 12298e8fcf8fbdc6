/*
 * Handles the SetSpawn command by storing the sender's current world name and X, Y and Z under a
 * kingdom's SpawnLocation section in the KingdomData store, then saving it. With no arguments,
 * only a player whose stored Rank is Koning may set the spawn, and it goes to their own kingdom.
 * With at least one argument, a holder of KingdomCB.SetSpawn.Staff sets it for the kingdom named
 * by the first argument. Replies are InstellingenData message templates in which & becomes the §
 * colour sign and the angle-bracket placeholders are filled from the player's stored data.
 */
package me.cybevo.kingdom.commands;

import me.cybevo.kingdom.Kingdom;
import me.cybevo.kingdom.data.InstellingenData;
import me.cybevo.kingdom.data.KingdomData;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Teleport implements CommandExecutor {
	
	/**
	 * Handles to the store of player, kingdom and family entries, and to the store of configurable
	 * message texts; both are read through dotted config paths.
	 */
	public static KingdomData KingdomD = KingdomData.getInstance();
	public static InstellingenData InstellingenD = InstellingenData.getInstance();
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		if (sender instanceof Player) {
			Player p = (Player) sender;
			
			// A player in a world not listed in Kingdom.wereldlist gets no reply at all, and the
			// method still returns true.
			if (Kingdom.wereldlist.contains(p.getLocation().getWorld().getName())) {
				
			//PlaceHolders
			String Oorlog = KingdomD.getData().getString("Kingdoms." + KingdomD.getData().getString("Players." + p.getUniqueId() + ".Kingdom") + ".Oorlog");
			String Rank = KingdomD.getData().getString("Players." + p.getUniqueId() + ".Rank");
			// Oorlog and Kleur take two lookups: first the kingdom name under
			// Players.<uuid>.Kingdom, then that kingdom's own entry under Kingdoms.<name>.
			String Kleur = KingdomD.getData().getString("Kingdoms." + KingdomD.getData().getString("Players." + p.getUniqueId() + ".Kingdom") + ".Kleur");
			String kingdomName = KingdomD.getData().getString("Players." + p.getUniqueId() + ".Kingdom");
			String Prefix = KingdomD.getData().getString("Players." + p.getUniqueId() + ".Prefix");
			
			// The no-argument path lets a player set their own kingdom's spawn; any argument leads
			// to the staff branch, which reads only the first argument and ignores the rest.
			if (args.length < 1)  {
				if (cmd.getName().equalsIgnoreCase("SetSpawn")) {
					// The kingdom path is rebuilt from the player's stored kingdom for each
					// coordinate, so all four values land under the same
					// Kingdoms.<kingdom>.SpawnLocation section.
					if (KingdomD.getData().getString("Players." + p.getUniqueId() + ".Rank").equalsIgnoreCase("Koning")) {
						KingdomD.getData().set("Kingdoms." + KingdomD.getData().getString("Players." + p.getUniqueId() + ".Kingdom") + ".SpawnLocation.World", p.getLocation().getWorld().getName());
						KingdomD.getData().set("Kingdoms." + KingdomD.getData().getString("Players." + p.getUniqueId() + ".Kingdom") + ".SpawnLocation.X", p.getLocation().getX());
						KingdomD.getData().set("Kingdoms." + KingdomD.getData().getString("Players." + p.getUniqueId() + ".Kingdom") + ".SpawnLocation.Y", p.getLocation().getY());
						KingdomD.getData().set("Kingdoms." + KingdomD.getData().getString("Players." + p.getUniqueId() + ".Kingdom") + ".SpawnLocation.Z", p.getLocation().getZ());
						// Saved once, after all four coordinates have been set.
						KingdomD.saveData();
						p.sendMessage(InstellingenD.getData().getString("Message.Command.Teleport.Successful")
								.replaceAll("&", "§")
								.replaceAll("<oorlog>", Oorlog)
								.replaceAll("<speler>", p.getName())
								.replaceAll("<kingdom>", kingdomName)
								.replaceAll("<kleur>", Kleur)
								.replaceAll("<rank>", Rank)
								.replaceAll("<prefix>", Prefix));
					} else {
						// Both branches send the ErrorKing template, so a Zwerver and a kingdom
						// member without rank Koning see the same reply.
						if (KingdomD.getData().getString("Players." + p.getUniqueId() + ".Kingdom").equalsIgnoreCase("Zwerver")) {
							p.sendMessage(InstellingenD.getData().getString("Message.Command.Teleport.ErrorKing")
									.replaceAll("&", "§")
									.replaceAll("<oorlog>", Oorlog)
									.replaceAll("<speler>", p.getName())
									.replaceAll("<kingdom>", kingdomName)
									.replaceAll("<kleur>", Kleur)
									.replaceAll("<rank>", Rank)
									.replaceAll("<prefix>", Prefix));
						} else {
							p.sendMessage(InstellingenD.getData().getString("Message.Command.Teleport.ErrorKing")
									.replaceAll("&", "§")
									.replaceAll("<oorlog>", Oorlog)
									.replaceAll("<speler>", p.getName())
									.replaceAll("<kingdom>", kingdomName)
									.replaceAll("<kleur>", Kleur)
									.replaceAll("<rank>", Rank)
									.replaceAll("<prefix>", Prefix));
						}	
					}
				}
			} else {
				// The staff path writes to Kingdoms.<args[0]> without looking for an existing
				// kingdom, so an unknown name creates a new SpawnLocation section under that name.
				if (p.hasPermission("KingdomCB.SetSpawn.Staff")) {
					KingdomD.getData().set("Kingdoms." + args[0] + ".SpawnLocation.World", p.getLocation().getWorld().getName());
					KingdomD.getData().set("Kingdoms." + args[0] + ".SpawnLocation.X", p.getLocation().getX());
					KingdomD.getData().set("Kingdoms." + args[0] + ".SpawnLocation.Y", p.getLocation().getY());
					KingdomD.getData().set("Kingdoms." + args[0] + ".SpawnLocation.Z", p.getLocation().getZ());
					KingdomD.saveData();
					// Here <kingdom> is filled with the sender's own kingdom, not with the kingdom
					// named in args[0].
					p.sendMessage(InstellingenD.getData().getString("Message.Command.Teleport.Successful")
							.replaceAll("&", "§")
							.replaceAll("<oorlog>", Oorlog)
							.replaceAll("<speler>", p.getName())
							.replaceAll("<kingdom>", kingdomName)
							.replaceAll("<kleur>", Kleur)
							.replaceAll("<rank>", Rank)
							.replaceAll("<prefix>", Prefix));
				} else {
					p.sendMessage(InstellingenD.getData().getString("Message.Command.NoPermission")
							.replaceAll("&", "§")
							.replaceAll("<oorlog>", Oorlog)
							.replaceAll("<speler>", p.getName())
							.replaceAll("<kingdom>", kingdomName)
							.replaceAll("<kleur>", Kleur)
							.replaceAll("<rank>", Rank)
							.replaceAll("<prefix>", Prefix));
				}
				}
			}
		} else {
			// Console and other non-player senders have no location, so they only get this fixed
			// notice.
			sender.sendMessage("§cDit commando kan enkel worden uitgevoerd door een speler!");
		}
		
		// True, so Bukkit never adds the command's registered usage text.
		return true;
	}
}
