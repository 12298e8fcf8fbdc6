/*
 * Handles /Influence, letting a permitted sender add to, subtract from, set or cap an online
 * player's influence count, which KingdomD stores per player UUID. Nothing happens at all unless
 * the Influence.enable setting is true. The arguments are checked before the permission. Then the
 * target is looked up and both stored values, count and maximum, are read. The one chosen action
 * writes its result and saves at once.
 */
package me.cybevo.kingdom.commands;

import me.cybevo.kingdom.data.InstellingenData;
import me.cybevo.kingdom.data.KingdomData;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Influence implements CommandExecutor {

public static KingdomData KingdomD = KingdomData.getInstance();
public static InstellingenData InstellingenD = InstellingenData.getInstance();
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(cmd.getName().equalsIgnoreCase("Influence")) {
			Boolean Influence = InstellingenD.getData().getBoolean("Influence.enable");
			
			if(Influence == true) {
				// Exactly three arguments are accepted: action, player name and a whole amount.
				if(args.length != 3 || !args[2].matches("-?[0-9]{1,9}")) {
					// The amount pattern allows an optional minus and at most nine digits, so
					// Integer.valueOf always fits an int. An input like 1234567890 fails the
					// pattern and gets this usage line.
					sender.sendMessage("§cGebruik: /Influence [add/remove/set/setmax] [speler] [hoeveelheid]");
				} else {
					// Because the usage check comes first, a sender without permission still sees
					// the usage text for malformed input.
					if(sender.hasPermission("KingdomFCB.Influence")) {
						
						Player target = Bukkit.getPlayer(args[1]);
						if(target == null) {
							sender.sendMessage(InstellingenD.getData().getString("Message.Command.NoPlayerFound").replaceAll("&", "§"));
						} else {
							int InfluenceAantal = KingdomD.getData().getInt("Players." + target.getUniqueId() + ".Influence.Aantal");
							int InfluenceMax = KingdomD.getData().getInt("Players." + target.getUniqueId() + ".Influence.Max");
							
							// A request outside the allowed range is dropped without any reply.
							if(args[0].equalsIgnoreCase("add")) {
								// Example: with Aantal 40 and Max 50, adding 10 stores 50, while
								// adding 11 gives 51 and is dropped.
								if(InfluenceAantal + Integer.valueOf(args[2]) <= InfluenceMax) {
									KingdomD.getData().set("Players." + target.getUniqueId() + ".Influence.Aantal", InfluenceAantal + Integer.valueOf(args[2]));
									KingdomD.saveData();
									sender.sendMessage("§6Je hebt " + target.getName() + "'s Influence verhoogd met " + args[2] + "!");
								}
							} else if(args[0].equalsIgnoreCase("remove")) {
								// The result must stay above zero. With Aantal 5, removing 4
								// stores 1, but removing 5 would give 0 and is dropped.
								if(InfluenceAantal - Integer.valueOf(args[2]) > 0) {
									KingdomD.getData().set("Players." + target.getUniqueId() + ".Influence.Aantal", InfluenceAantal - Integer.valueOf(args[2]));
									KingdomD.saveData();
									sender.sendMessage("§6Je hebt " + target.getName() + "'s Influence verlaagd met " + args[2] + "!");
								}
							} else if(args[0].equalsIgnoreCase("set")) {
								// Set accepts only values from 1 up to the player's current
								// maximum.
								if(Integer.valueOf(args[2]) > 0 && Integer.valueOf(args[2]) <= InfluenceMax) {
									KingdomD.getData().set("Players." + target.getUniqueId() + ".Influence.Aantal", Integer.valueOf(args[2]));
									KingdomD.saveData();
									sender.sendMessage("§6Je hebt " + target.getName() + "'s Influence aangepast naar " + args[2] + "!");
								}
							} else if(args[0].equalsIgnoreCase("setmax")) {
								if(Integer.valueOf(args[2]) > 0) {
									// Only the maximum changes here; a current count above a
									// lowered maximum stays as it is.
									KingdomD.getData().set("Players." + target.getUniqueId() + ".Influence.Max", Integer.valueOf(args[2]));
									KingdomD.saveData();
									sender.sendMessage("§6Je hebt " + target.getName() + "'s Influence maximum aangepast naar " + args[2] + "!");
								}
							}
						}
					} else {
						sender.sendMessage(InstellingenD.getData().getString("Message.Command.NoPermission").replaceAll("&", "§"));
					}
				}
			}
		}
		// Returning true on every path keeps Bukkit from adding the command's usage text after any
		// reply or silent drop.
		return true;
	}

}
