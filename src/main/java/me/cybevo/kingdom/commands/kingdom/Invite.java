/*
 * Handles the Invite command: a king names an online player, and if that player's Kingdom is
 * Zwerver he is placed at once into the king's kingdom as a Burger. The new member is then
 * teleported to the kingdom's stored spawn and given the kingdom's colour in his names. The sender
 * must be a player in one of the worlds in Kingdom.wereldlist. Message texts come from
 * InstellingenData, with & turned into the § colour sign.
 */
package me.cybevo.kingdom.commands.kingdom;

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

public class Invite implements CommandExecutor {

	public static KingdomData KingdomD = KingdomData.getInstance();
	public static InstellingenData InstellingenD = InstellingenData.getInstance();
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

		if(sender instanceof Player) {
			Player p = (Player) sender;
			
			if(Kingdom.wereldlist.contains(p.getLocation().getWorld().getName())) {
				
				// These values describe the sender, not the target, and are read before any change
				// is made.
				String Oorlog = KingdomD.getData().getString("Kingdoms." + KingdomD.getData().getString("Players." + p.getUniqueId() + ".Kingdom") + ".Oorlog");
            	String Rank = KingdomD.getData().getString("Players." + p.getUniqueId() + ".Rank");
            	String Kleur = KingdomD.getData().getString("Kingdoms." + KingdomD.getData().getString("Players." + p.getUniqueId() + ".Kingdom") + ".Kleur");
            	String kingdomName = KingdomD.getData().getString("Players." + p.getUniqueId() + ".Kingdom");
            	String Prefix = KingdomD.getData().getString("Players." + p.getUniqueId() + ".Prefix");
				
				if(cmd.getName().equalsIgnoreCase("Invite")) {
					// With no name given, only the usage message is sent; any arguments after the
					// first are ignored.
					if(args.length < 1) {
						p.sendMessage(InstellingenD.getData().getString("Message.Command.Invite.Use").replaceAll("&", "§").replaceAll("<oorlog>", Oorlog).replaceAll("<speler>", p.getName()).replaceAll("<kingdom>", kingdomName).replaceAll("<kleur>", Kleur).replaceAll("<rank>", Rank).replaceAll("<prefix>", Prefix));
						return true;
					}
					else {
						// Only online players can be found; an offline or unknown name yields
						// null.
						Player target = Bukkit.getPlayer(args[0]);
						
						if(target == null) {
							sender.sendMessage(InstellingenD.getData().getString("Message.Command.NoPlayerFound").replaceAll("&", "§").replaceAll("<oorlog>", Oorlog).replaceAll("<speler>", p.getName()).replaceAll("<kingdom>", kingdomName).replaceAll("<kleur>", Kleur).replaceAll("<rank>", Rank).replaceAll("<prefix>", Prefix));
							return true;
						}
						else {
			            	// Rank is checked before the target's Kingdom, so a non-king gets
			            	// NoPermission whatever state the target is in.
			            	if(KingdomD.getData().getString("Players." + p.getUniqueId() + ".Rank").equalsIgnoreCase("Koning")) {
			            		// Only a target stored as Zwerver can be added; a member of any
			            		// kingdom, including the king himself, gets AlreadyInKingdom.
			            		if(KingdomD.getData().getString("Players." + target.getUniqueId() + ".Kingdom").equalsIgnoreCase("Zwerver")) {
			            			
			            			KingdomD.getData().set("Players." + target.getUniqueId() + ".Rank", "Burger");
			            			// The chat channel takes the same kingdom value as Kingdom,
			            			// just as the removal commands put Zwerver in both.
			            			KingdomD.getData().set("Players." + target.getUniqueId() + ".Chatchannel", KingdomD.getData().get("Players." + p.getUniqueId() + ".Kingdom"));
			            			KingdomD.getData().set("Players." + target.getUniqueId() + ".Kingdom", KingdomD.getData().get("Players." + p.getUniqueId() + ".Kingdom"));
			            			KingdomD.saveData();
			            			
			            			// The spawn is rebuilt from its stored parts. getInt gives 0
			            			// for a missing coordinate, and whole numbers put the target
			            			// on a block corner: X 10 becomes 10.0, not the block centre
			            			// 10.5.
			            			World world = Bukkit.getWorld(KingdomD.getData().getString("Kingdoms." + kingdomName + ".SpawnLocation.World"));
			            			int x = KingdomD.getData().getInt("Kingdoms." + kingdomName + ".SpawnLocation.X");
			            			int y = KingdomD.getData().getInt("Kingdoms." + kingdomName + ".SpawnLocation.Y");
			            			int z = KingdomD.getData().getInt("Kingdoms." + kingdomName + ".SpawnLocation.Z");
			            			Location location=new Location(world, x , y, z);
			            			target.teleport(location);
			            			
			            			// The king's message fills only <speler>, with the target's
			            			// name; the target's message gets the king's name and kingdom.
			            			p.sendMessage(InstellingenD.getData().getString("Message.Command.Invite.Successful.King").replaceAll("&", "§").replaceAll("<speler>", target.getName()));
			            			target.sendMessage(InstellingenD.getData().getString("Message.Command.Invite.Successful.Burger").replaceAll("&", "§").replaceAll("<speler>", p.getName()).replaceAll("<kingdom>", KingdomD.getData().getString("Players." + p.getUniqueId() + ".Kingdom")));
			            			// Kleur is used as a raw colour prefix, the counterpart of the
			            			// §7 gray that the other commands give kingdomless players.
			            			target.setPlayerListName(Kleur + target.getName());
			                		target.setDisplayName(Kleur + target.getName());
			            		}
			            		else {
			            			p.sendMessage(InstellingenD.getData().getString("Message.Command.Invite.AlreadyInKingdom").replaceAll("&", "§").replaceAll("<oorlog>", Oorlog).replaceAll("<speler>", p.getName()).replaceAll("<kingdom>", kingdomName).replaceAll("<kleur>", Kleur).replaceAll("<rank>", Rank).replaceAll("<prefix>", Prefix));
			            		}
			            	}
			            	else {
			            		p.sendMessage(InstellingenD.getData().getString("Message.Command.NoPermission").replaceAll("&", "§").replaceAll("<oorlog>", Oorlog).replaceAll("<speler>", p.getName()).replaceAll("<kingdom>", kingdomName).replaceAll("<kleur>", Kleur).replaceAll("<rank>", Rank).replaceAll("<prefix>", Prefix));
			            		return true;
			            	}
						}
					}
				}
			}
		}
		else {
        	sender.sendMessage("§cDit commando kan enkel worden uitgevoerd door een speler!");
        }
		// True for every handled path, so Bukkit never adds the usage text.
		return true;
	}

}
