/*
 * Handles /SetRank for senders with the KingdomFCB.SetRank permission. It finds the named online
 * player and stores the second argument, with & turned into §, under that player's Prefix entry in
 * KingdomD. It then saves and reports the change through the Rank.Successful template.
 */
package me.cybevo.kingdom.commands;

import me.cybevo.kingdom.data.InstellingenData;
import me.cybevo.kingdom.data.KingdomData;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Rank implements CommandExecutor {

public static KingdomData KingdomD = KingdomData.getInstance();
public static InstellingenData InstellingenD = InstellingenData.getInstance();
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(cmd.getName().equalsIgnoreCase("SetRank")) {
			if(sender.hasPermission("KingdomFCB.SetRank")) {
				if(args.length < 2) {
					sender.sendMessage(InstellingenD.getData().getString("Message.Command.Rank.Use").replaceAll("&", "§"));
				} else {
					// Bukkit.getPlayer only finds online players, so an offline or unknown name
					// gives null and the NoPlayerFound reply.
					Player target = Bukkit.getPlayer(args[0]);
					if(target == null) {
						sender.sendMessage(InstellingenD.getData().getString("Message.Command.NoPlayerFound").replaceAll("&", "§"));
						return true;
					} else {
						KingdomD.getData().set("Players." + target.getUniqueId() + ".Prefix", args[1].replace("&", "§"));
						KingdomD.saveData();
						sender.sendMessage(InstellingenD.getData().getString("Message.Command.Rank.Successful").replaceAll("&", "§").replaceAll("<speler>", target.getName()).replaceAll("<rank>", args[1].replace("&", "§")));
					}
				}
			} else {
				sender.sendMessage(InstellingenD.getData().getString("Message.Command.NoPermission").replaceAll("&", "§"));
			}
		}
		// Paths other than the missing player return false, so Bukkit adds the usage text there.
		return false;
	}

}
