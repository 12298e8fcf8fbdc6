/*
 * Teleports a player to a spawn point stored in the kingdom data. With no argument and the
 * KingdomFCB.Spawn permission, a player whose kingdom is "Zwerver" goes to the current world's
 * spawn, and any other player goes to their own kingdom's stored spawn. With an argument and the
 * staff permission, the player goes to the named kingdom's spawn. Nothing runs outside the worlds
 * listed in Kingdom.wereldlist.
 */
package me.cybevo.kingdom.commands;

import me.cybevo.kingdom.Kingdom;
import me.cybevo.kingdom.data.InstellingenData;
import me.cybevo.kingdom.data.KingdomData;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Spawn implements CommandExecutor 
{
	public static KingdomData KingdomD = KingdomData.getInstance();
	public static InstellingenData InstellingenD = InstellingenData.getInstance();

	@Override
	public boolean onCommand(CommandSender commandsender, Command command, String label, String[] args) 
	{
		if ((commandsender instanceof Player))
		{
			
			Player p = (Player) commandsender;
			if (Kingdom.wereldlist.contains(p.getLocation().getWorld().getName())) {

				String Oorlog = KingdomD.getData().getString("Kingdoms." + KingdomD.getData().getString("Players." + p.getUniqueId() + ".Kingdom")+ ".Oorlog");
				String Rank = KingdomD.getData().getString("Players." + p.getUniqueId() + ".Rank");
				String Kleur = KingdomD.getData().getString("Kingdoms." + KingdomD.getData().getString("Players." + p.getUniqueId() + ".Kingdom") + ".Kleur");
				String kingdom = KingdomD.getData().getString("Players." + p.getUniqueId() + ".Kingdom");
				String Prefix = KingdomD.getData().getString("Players." + p.getUniqueId() + ".Prefix");



			if(command.getName().equalsIgnoreCase("Spawn"))
			{
					if (args.length < 1)
					{
						if (commandsender.hasPermission("KingdomFCB.Spawn")) {
							// Players without a kingdom go to the world spawn
							if (KingdomD.getData().getString("Players." + p.getUniqueId() + ".Kingdom").equalsIgnoreCase("Zwerver")) {
								// The current world's spawn is used, not a fixed world.
								p.teleport(p.getWorld().getSpawnLocation());
							} else {

							// The world name comes from the kingdom variable, and the coordinates
							// re-read the same kingdom key.
							World w = Bukkit.getWorld(KingdomD.getData().getString("Kingdoms." + kingdom + ".SpawnLocation.World"));
							int x = KingdomD.getData().getInt("Kingdoms." + KingdomD.getData().getString("Players." + p.getUniqueId() + ".Kingdom") + ".SpawnLocation.X");
							int y = KingdomD.getData().getInt("Kingdoms." + KingdomD.getData().getString("Players." + p.getUniqueId() + ".Kingdom") + ".SpawnLocation.Y");
							int z = KingdomD.getData().getInt("Kingdoms." + KingdomD.getData().getString("Players." + p.getUniqueId() + ".Kingdom") + ".SpawnLocation.Z");
							// The coordinates are stored as ints and this constructor sets yaw and
							// pitch to zero. An X of 120 therefore lands at 120.0, on the block
							// corner, facing the default direction.
							Location loc = new Location(w, x, y, z);

							p.teleport(loc);

						}
						} else {
							p.sendMessage(InstellingenD.getData().getString("Message.Command.NoPermission").replaceAll("&", "§")
									.replaceAll("<oorlog>", Oorlog)
									.replaceAll("<speler>", p.getName())
									.replaceAll("<kingdom>", kingdom)
									.replaceAll("<kleur>", Kleur)
									.replaceAll("<rank>", Rank)
									.replaceAll("<prefix>", Prefix));
						}
					}
					else
					{
						// Staff may teleport to the spawn of any kingdom
						if (commandsender.hasPermission("KingdomCB.Staff.Spawn"))
						{
						// A kingdom that does not exist, or has no spawn, gets the NoPermission text.
						if (KingdomD.getData().getString("Kingdoms." + args[0] + ".SpawnLocation.World") == null) {
							// This reply fills no placeholders; only "&" codes are converted.
							p.sendMessage(InstellingenD.getData().getString("Message.Command.NoPermission").replaceAll("&", "§"));
							return true;
						}
						// args[0] is used as the kingdom key exactly as typed, and any arguments
						// after it are ignored.
						World w = Bukkit.getWorld(KingdomD.getData().getString("Kingdoms." + args[0] + ".SpawnLocation.World"));
						int x = KingdomD.getData().getInt("Kingdoms." + args[0] + ".SpawnLocation.X");
						int y = KingdomD.getData().getInt("Kingdoms." + args[0] + ".SpawnLocation.Y");
						int z = KingdomD.getData().getInt("Kingdoms." + args[0] + ".SpawnLocation.Z");
						Location loc = new Location(w, x, y, z);
						
						// With an argument but without the staff permission, nothing is sent and
						// no teleport happens.
						p.teleport(loc);
						}
					}
					
			}
			}
		}
		else
		{
			commandsender.sendMessage("§cDit commando kan enkel worden uitgevoerd door een speler!");
		}
		// True is returned on every path, so Bukkit never shows usage text for this command.
		return true;
	}
	
}
