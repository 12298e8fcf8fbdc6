/*
 * Answers the List command by sending the sender a framed list of the online players. Each line
 * shows the kingdom's colour code, the name, the kingdom and the rank, all read from the shared
 * data.yml store.
 */
package me.cybevo.kingdom.commands;

import me.cybevo.kingdom.data.InstellingenData;
import me.cybevo.kingdom.data.KingdomData;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Handles /list: every online player with his kingdom and rank. There is no player or world
 * check, so the console can use it too.
 */
public class List implements CommandExecutor {
	public static KingdomData KingdomD = KingdomData.getInstance();
	public static InstellingenData InstellingenD = InstellingenData.getInstance();

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Only a command named List, in any letter case, produces output; the method returns true
		// either way.
		if (cmd.getName().equalsIgnoreCase("List")) {
			sender.sendMessage("§5------------------------------");
			for (Player target : Bukkit.getOnlinePlayers()) {
				// The kingdom name read here also keys the colour lookup under Kingdoms, so the
				// prefix is that kingdom's stored Kleur.
				String kingdom = KingdomD.getData().getString("Players." + target.getUniqueId() + ".Kingdom");
				sender.sendMessage(KingdomD.getData().getString("Kingdoms." + kingdom + ".Kleur") + target.getName() + "§6 zit in kingdom §7[§f" + kingdom + "§7] §6en heeft de rang §7[§f" + KingdomD.getData().getString("Players." + target.getUniqueId() + ".Rank") + "§7]§6.");
			}
			sender.sendMessage("§5------------------------------");
		}
		// Returning true keeps Bukkit from printing the command's usage text.
		return true;
	}
}
