/*
 * Resets another player's kingdom data to fixed starting values. The sender's own war, colour,
 * kingdom, rank and prefix are read first, because every reply fills them into the message
 * placeholders. The command then checks for an argument, an online target and the reset permission
 * in that order, and each failure sends its own text from the settings data. On success each
 * player entry is overwritten, the influence entries are written only when the settings enable
 * them, and the kingdom data is saved once.
 */
package me.cybevo.kingdom.commands;

import me.cybevo.kingdom.data.InstellingenData;
import me.cybevo.kingdom.data.KingdomData;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Reset implements CommandExecutor {

	/**
	 * Both data handles are fetched through getInstance when the class loads and are kept in
	 * static fields.
	 */
	public static KingdomData KingdomD = KingdomData.getInstance();
	public static InstellingenData InstellingenD = InstellingenData.getInstance();

	@Override
	public boolean onCommand(CommandSender commandsender, Command command, String label, String[] args) {

		// Staff may reset from the console too; it has no player data, so its placeholders are empty.
		String id = commandsender instanceof Player ? ((Player) commandsender).getUniqueId().toString() : "";

		// The inner lookup gives null for a player without a kingdom, so the key becomes
		// "Kingdoms.null.Oorlog". The "" default then applies, which matters because
		// String.replaceAll throws on a null replacement.
		String Oorlog = KingdomD.getData().getString("Kingdoms." + KingdomD.getData().getString("Players." + id + ".Kingdom")+ ".Oorlog", "");
		String Rank = KingdomD.getData().getString("Players." + id + ".Rank", "");
		String Kleur = KingdomD.getData().getString("Kingdoms." + KingdomD.getData().getString("Players." + id + ".Kingdom") + ".Kleur", "");
		String Kingdom = KingdomD.getData().getString("Players." + id + ".Kingdom", "");
		String Prefix = KingdomD.getData().getString("Players." + id + ".Prefix", "");

		if (command.getName().equalsIgnoreCase("reset")) {
			// Without a target name only the usage text is sent and nothing is changed.
			if (args.length < 1) {
				commandsender.sendMessage(InstellingenD.getData().getString("Message.Command.Reset.Use").replaceAll("&", "§")
						.replaceAll("<oorlog>", Oorlog)
						.replaceAll("<speler>", commandsender.getName())
						.replaceAll("<kingdom>", Kingdom)
						.replaceAll("<kleur>", Kleur)
						.replaceAll("<rank>", Rank)
						.replaceAll("<prefix>", Prefix));
				return true;
			}
			// Bukkit.getPlayer searches only online players, so an offline name gives null here.
			Player target = Bukkit.getPlayer(args[0]);
			if (target == null) {
				commandsender.sendMessage(InstellingenD.getData().getString("Message.Command.NoPlayerFound")
						.replaceAll("&", "§")
						.replaceAll("<oorlog>", Oorlog)
						.replaceAll("<speler>", commandsender.getName())
						.replaceAll("<kingdom>", Kingdom)
						.replaceAll("<kleur>", Kleur)
						.replaceAll("<rank>", Rank)
						.replaceAll("<prefix>", Prefix));
				return true;

			}
			// The permission is checked after the target lookup, so a sender without permission
			// still gets the no-player text for an unknown name.
			if (commandsender.hasPermission("KingdomFCB.reset")){

				// getBoolean gives false when the key is missing, so influence is then left
				// untouched.
				Boolean Influence = InstellingenD.getData().getBoolean("Influence.enable");

				// Every write is keyed by the target's UUID, not by the sender's.
				KingdomD.getData().set("Players." + target.getUniqueId() + ".Scoreboard", "Aan");
				KingdomD.getData().set("Players." + target.getUniqueId() + ".Rank", "Burger");
				KingdomD.getData().set("Players." + target.getUniqueId() + ".Kingdom", "Zwerver");
				KingdomD.getData().set("Players." + target.getUniqueId() + ".Prefix", "Speler");
				KingdomD.getData().set("Players." + target.getUniqueId() + ".Family", "Wees");
				KingdomD.getData().set("Players." + target.getUniqueId() + ".Chatchannel", "Zwerver");
				// All four play-time units go back to zero.
				KingdomD.getData().set("Players." + target.getUniqueId() + ".Time.Seconden", 0);
				KingdomD.getData().set("Players." + target.getUniqueId() + ".Time.Minuten", 0);
				KingdomD.getData().set("Players." + target.getUniqueId() + ".Time.Uren", 0);
				KingdomD.getData().set("Players." + target.getUniqueId() + ".Time.Dagen", 0);

				if (Influence){
					KingdomD.getData().set("Players." + target.getUniqueId() + ".Influence.Aantal", 0);
					KingdomD.getData().set("Players." + target.getUniqueId() + ".Influence.Max", 1000);
				}

				// One save after all the writes stores the whole reset at once.
				KingdomD.saveData();
				// Only <speler> is filled here, and with the target's name, not the sender's.
				commandsender.sendMessage(InstellingenD.getData().getString("Message.Command.Reset.Successful").replaceAll("&", "§").replaceAll("<speler>", target.getName()));
				return true;
			}
			else {
				commandsender.sendMessage(InstellingenD.getData().getString("Message.Command.NoPermission")
						.replaceAll("&", "§")
						.replaceAll("<oorlog>", Oorlog)
						.replaceAll("<speler>", commandsender.getName())
						.replaceAll("<kingdom>", Kingdom)
						.replaceAll("<kleur>", Kleur)
						.replaceAll("<rank>", Rank)
						.replaceAll("<prefix>", Prefix));
				return true;
			}
			}
		// Returning false for any other command name lets Bukkit show that command's usage text.
		return false;
	}
}
