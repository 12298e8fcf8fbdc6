/*
 * Handles /KDReload: a sender with KingdomFCB.Reload has both data stores reloaded and then saved,
 * KingdomD first, and is told so through the Reload.Successful template; others get NoPermission.
 */
package me.cybevo.kingdom.commands;

import me.cybevo.kingdom.data.InstellingenData;
import me.cybevo.kingdom.data.KingdomData;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class Reload implements CommandExecutor {

	public static KingdomData KingdomD = KingdomData.getInstance();
	public static InstellingenData InstellingenD = InstellingenData.getInstance();
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(cmd.getName().equalsIgnoreCase("KDReload")) {
			if(sender.hasPermission("KingdomFCB.Reload")) {
				KingdomD.reloadData();
				KingdomD.saveData();
				InstellingenD.reloadData();
				InstellingenD.saveData();
				// This reply text is read only after InstellingenD's reload and save calls, so it
				// comes from the settings as they stand after them.
				sender.sendMessage(InstellingenD.getData().getString("Message.Command.Reload.Successful").replaceAll("&", "§"));
			} else {
				sender.sendMessage(InstellingenD.getData().getString("Message.Command.NoPermission").replaceAll("&", "§"));
			}
		}
		return false;
	}

}
