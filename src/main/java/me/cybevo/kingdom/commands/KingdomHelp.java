/*
 * Answers /Kingdom by sending a fixed, colour-coded list of the plugin's commands, each with a
 * one-line Dutch description, line by line to whoever runs it; it reads no stored data and checks
 * no permission or argument itself.
 */
package me.cybevo.kingdom.commands;

import me.cybevo.kingdom.data.InstellingenData;
import me.cybevo.kingdom.data.KingdomData;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class KingdomHelp implements CommandExecutor {

public static KingdomData KingdomD = KingdomData.getInstance();
public static InstellingenData InstellingenD = InstellingenData.getInstance();
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// The registered command name is compared, not the typed label, so any alias of /Kingdom
		// reaches the same list.
		if(cmd.getName().equalsIgnoreCase("Kingdom")) {
			// The same header line opens and closes the list, framing it in chat.
			sender.sendMessage("§b-------- §3♛ KingdomFCB ♛§b --------");
			sender.sendMessage("§b/ask§f: Doe een aanvraag aan een Koning!");
			sender.sendMessage("§b/channel§f: Channel info!");
			sender.sendMessage("§b/create§f: Maak een Kingdom!");
			sender.sendMessage("§b/delete§f: Verwijder een Kingdom!");
			sender.sendMessage("§b/disband§f: Verwijder je Kingdom!");
			sender.sendMessage("§b/erkenning§f: Erkenning informatie!");
			sender.sendMessage("§b/influence§f: Influence informatie!");
			// Longer entries are split over two messages; the continuation starts with §f so the
			// wrapped text stays white like the rest of the description.
			sender.sendMessage("§b/invite§f: Voeg een zwerver toe aan");
			sender.sendMessage("§fje Kingdom!");
			sender.sendMessage("§b/familycreate§f: maak een family!");
			sender.sendMessage("§b/familydisband§f: verwijder je family!");
			sender.sendMessage("§b/familyinvite§f: voeg iemand toe aan je family!");
			sender.sendMessage("§b/familyleave§f: leave een family!");
			sender.sendMessage("§b/familyuninvite§f: haal iemand uit je family!");
			sender.sendMessage("§b/gui§f: Kingdom info!");
			// §l makes "files" bold, and the following §f, being a colour code, ends the bold and
			// returns to white.
			sender.sendMessage("§b/kdreload§f: Reload de §lfiles§f!");
			sender.sendMessage("§b/Kingdom§f: Bekijk de helpmessage!");
			sender.sendMessage("§b/leave§f: Verlaat een Kingdom!");
			sender.sendMessage("§b/oorlog (start/stop) (KD)§f: Oorlogsinstellingen!");
			sender.sendMessage("§b/reset§f: Reset een speler!");
			sender.sendMessage("§b/selector§f: kies!");
			sender.sendMessage("§b/setrank§f: Pas iemand zijn rank aan!");
			sender.sendMessage("§b/setrole§f: Pas iemand zijn rol aan!");
			sender.sendMessage("§b/setprefix§f: Verander de prefix van je Kingdom!");
			sender.sendMessage("§b/setspawn§f: Verander de spawn-");
			sender.sendMessage("§fcoördinaten van je Kingdom!");
			sender.sendMessage("§b/spawn§f: ga naar de Kingdom spawn!");
			sender.sendMessage("§b/uninvite§f: Verwijder iemand uit");
			sender.sendMessage("§fje Kingdom");
			sender.sendMessage("§b-------- §3♛ KingdomFCB ♛§b --------");				
		}
		// Always returns true, so Bukkit never appends the usage text after the list.
		return true;
	}

}
