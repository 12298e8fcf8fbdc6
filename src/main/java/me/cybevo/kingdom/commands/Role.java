/*
 * Lets a player whose rank is "Koning" give another player in the same kingdom a free-text rank
 * through SetRole. It runs only for players standing in a world listed in Kingdom.wereldlist;
 * elsewhere it returns with no message. After the sender's placeholder values are read, the checks
 * run in order: argument count, online target, king rank, then same kingdom. Each failed check
 * sends its own message from the settings data.
 */
package me.cybevo.kingdom.commands;

import me.cybevo.kingdom.Kingdom;
import me.cybevo.kingdom.data.InstellingenData;
import me.cybevo.kingdom.data.KingdomData;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Role implements CommandExecutor {

	public static KingdomData KingdomD = KingdomData.getInstance();
	public static InstellingenData InstellingenD = InstellingenData.getInstance();

	@Override
	public boolean onCommand(CommandSender commandsender, Command command, String label, String[] args) {


			// The console is turned away because the command uses the sender's location and UUID.
			if (!(commandsender instanceof Player)) {
				commandsender.sendMessage("§cDit commando kan enkel worden uitgevoerd door een speler!");
				return true;
			}
			Player p = (Player) commandsender;

			if (Kingdom.wereldlist.contains(p.getLocation().getWorld().getName())) {

				// These lookups have no default, unlike those in the reset command.
				String Oorlog = KingdomD.getData().getString("Kingdoms." + KingdomD.getData().getString("Players." + p.getUniqueId() + ".Kingdom")+ ".Oorlog");
				String Rank = KingdomD.getData().getString("Players." + p.getUniqueId() + ".Rank");
				String Kleur = KingdomD.getData().getString("Kingdoms." + KingdomD.getData().getString("Players." + p.getUniqueId() + ".Kingdom") + ".Kleur");
				String kingdom = KingdomD.getData().getString("Players." + p.getUniqueId() + ".Kingdom");
				String Prefix = KingdomD.getData().getString("Players." + p.getUniqueId() + ".Prefix");


				
				// Any other command name routed to this executor falls through to the NoPermission
				// text.
				if (command.getName().equalsIgnoreCase("SetRole")) {
					// Both a target name and a role are required, for example "SetRole Piet
					// Ridder".
					if (args.length < 2) {
						p.sendMessage(InstellingenD.getData().getString("Message.Command.Role.Use").replaceAll("&", "§")
								.replaceAll("<oorlog>", Oorlog)
								.replaceAll("<speler>", p.getName())
								.replaceAll("<kingdom>", kingdom)
								.replaceAll("<kleur>", Kleur)
								.replaceAll("<rank>", Rank)
								.replaceAll("<prefix>", Prefix));
						return true;
						
					}
					// args[0] is the target and must be online; args[1] is the new role.
					Player target = Bukkit.getPlayer(args[0]);
					
					
					if (target == null)
					{
						commandsender.sendMessage(InstellingenD.getData().getString("Message.Command.NoPlayerFound")
								.replaceAll("&", "§")
								.replaceAll("<oorlog>", Oorlog)
								.replaceAll("<speler>", p.getName())
								.replaceAll("<kingdom>", kingdom)
								.replaceAll("<kleur>", Kleur)
								.replaceAll("<rank>", Rank)
								.replaceAll("<prefix>", Prefix));
						return true;
					}
					// Only a king may set roles, and only for members of his own kingdom
					if (KingdomD.getData().getString("Players." + p.getUniqueId() + ".Rank").equalsIgnoreCase("Koning"))
					{
						// The two kingdom names are compared ignoring case.
						if (KingdomD.getData().getString("Players." + target.getUniqueId() + ".Kingdom").equalsIgnoreCase(KingdomD.getData().getString("Players." + p.getUniqueId() + ".Kingdom")))
						{
							// The stored role turns "&" into "§" colour codes and "_" into spaces,
							// so "&6Hoge_Ridder" is stored as "§6Hoge Ridder". This lets a role
							// with several words fit in one argument.
							KingdomD.getData().set("Players." + target.getUniqueId() + ".Rank", (args[1].replaceAll("&", "§").replaceAll("_", " ")));
							KingdomD.saveData();
							// "&" has already been converted when <role> is filled, so colour
							// codes in the role show unconverted in this message. <speler> is the
							// target's name here, while <rank> is still the sender's rank.
							p.sendMessage(InstellingenD.getData().getString("Message.Command.Role.Successful").replaceAll("&", "§").replaceAll("<role>", args[1].replace("_", " "))
									.replaceAll("<oorlog>", Oorlog)
									.replaceAll("<speler>", target.getName())
									.replaceAll("<kingdom>", kingdom)
									.replaceAll("<kleur>", Kleur)
									.replaceAll("<rank>", Rank)
									.replaceAll("<prefix>", Prefix));
							return true;
						}
						else
						{
							p.sendMessage(InstellingenD.getData().getString("Message.Command.Role.ErrorPlayer").replaceAll("&", "§")
									.replaceAll("<oorlog>", Oorlog)
									.replaceAll("<speler>", p.getName())
									.replaceAll("<kingdom>", kingdom)
									.replaceAll("<kleur>", Kleur)
									.replaceAll("<rank>", Rank)
									.replaceAll("<prefix>", Prefix));
							return true;
						}
						
					}
					else
					{
						p.sendMessage(InstellingenD.getData().getString("Message.Command.Role.ErrorKing").replaceAll("&", "§")
								.replaceAll("<oorlog>", Oorlog)
								.replaceAll("<speler>", p.getName())
								.replaceAll("<kingdom>", kingdom)
								.replaceAll("<kleur>", Kleur)
								.replaceAll("<rank>", Rank)
								.replaceAll("<prefix>", Prefix));
						return true;
					}
				}
				else
				{
					p.sendMessage(InstellingenD.getData().getString("Message.Command.NoPermission")
							.replaceAll("&", "§")
							.replaceAll("<oorlog>", Oorlog)
							.replaceAll("<speler>", p.getName())
							.replaceAll("<kingdom>", kingdom)
							.replaceAll("<kleur>", Kleur)
							.replaceAll("<rank>", Rank)
							.replaceAll("<prefix>", Prefix));
					return true;
				}
			}
			else
			{
				// Outside the listed worlds the command is accepted silently.
				return true;
			}
	}}
