/*
 * Toggles a player's stored scoreboard flag between "Aan" and "Uit". It saves the flag, sends the
 * matching settings message, and then removes or enables the board through ScoreboardManager. It
 * runs only for players in a world listed in Kingdom.wereldlist, and it returns true on every
 * path.
 */
package me.cybevo.kingdom.commands;

import me.cybevo.kingdom.Kingdom;
import me.cybevo.kingdom.data.InstellingenData;
import me.cybevo.kingdom.data.KingdomData;
import me.wouter.scoreboard.ScoreboardManager;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Scoreboard implements CommandExecutor{
	
	public static KingdomData KingdomD = KingdomData.getInstance();
	public static InstellingenData InstellingenD = InstellingenData.getInstance();

	@Override
	public boolean onCommand(CommandSender commandsender, Command command, String label, String[] args) 
	{
		if ((commandsender instanceof Player))
		{
			
			// The sender's placeholder values below are read only after the world check succeeds.
			Player p = (Player) commandsender;
			
			if (Kingdom.wereldlist.contains(p.getLocation().getWorld().getName())) {

				String Oorlog = KingdomD.getData().getString("Kingdoms." + KingdomD.getData().getString("Players." + p.getUniqueId() + ".Kingdom")+ ".Oorlog");
				String Rank = KingdomD.getData().getString("Players." + p.getUniqueId() + ".Rank");
				String Kleur = KingdomD.getData().getString("Kingdoms." + KingdomD.getData().getString("Players." + p.getUniqueId() + ".Kingdom") + ".Kleur");
				String kingdom = KingdomD.getData().getString("Players." + p.getUniqueId() + ".Kingdom");
				String Prefix = KingdomD.getData().getString("Players." + p.getUniqueId() + ".Prefix");

			// The current flag decides which way the toggle goes.
			String scoreboard = KingdomD.getData().getString("Players." + p.getUniqueId() + ".Scoreboard");

				if(command.getName().equalsIgnoreCase("kdboard"))
				{
					// Toggle the board between "Aan" and "Uit"
					if (scoreboard.equalsIgnoreCase("Aan"))
					{
						// The flag is saved and the message sent before the board is removed.
						KingdomD.getData().set("Players." + p.getUniqueId() + ".Scoreboard", "Uit");
						KingdomD.saveData();
						p.sendMessage(InstellingenD.getData().getString("Message.Command.Scoreboard.Uit").replaceAll("&", "§")
								.replaceAll("<oorlog>", Oorlog)
								.replaceAll("<speler>", p.getName())
								.replaceAll("<kingdom>", kingdom)
								.replaceAll("<kleur>", Kleur)
								.replaceAll("<rank>", Rank)
								.replaceAll("<prefix>", Prefix));
						ScoreboardManager.getInstance().removeBoard(p);
					}
					else
					{
						KingdomD.getData().set("Players." + p.getUniqueId() + ".Scoreboard", "Aan");
						KingdomD.saveData();
						p.sendMessage(InstellingenD.getData().getString("Message.Command.Scoreboard.Aan").replaceAll("&", "§")
								.replaceAll("<oorlog>", Oorlog)
								.replaceAll("<speler>", p.getName())
								.replaceAll("<kingdom>", kingdom)
								.replaceAll("<kleur>", Kleur)
								.replaceAll("<rank>", Rank)
								.replaceAll("<prefix>", Prefix));
						// The board is enabled only after the flag has been set to "Aan" and
						// saved.
						ScoreboardManager.getInstance().enableScoreboard(p);
					}
					
					
				}
			}
		}
		else
		{
			commandsender.sendMessage("§cDit commando kan enkel worden uitgevoerd door een speler!");
		}
		// Because true is always returned, Bukkit never shows usage for this command, even when
		// nothing happened in an unlisted world.
		return true;
	}
	
}
