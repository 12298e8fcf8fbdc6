/*
 * Disbands the sender's family when FamilyDisband is run by that family's head. The whole
 * Family.<name> section is removed from the KingdomData store, the sender's Family is set back to
 * Wees, the data is saved and the sender's tab-list name is reset to grey. Any other sender gets
 * the ErrorHead template. Players outside the worlds in Kingdom.wereldlist get no reply.
 */
package me.cybevo.kingdom.commands.family;

import me.cybevo.kingdom.Kingdom;
import me.cybevo.kingdom.data.InstellingenData;
import me.cybevo.kingdom.data.KingdomData;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class FamilyDisband implements CommandExecutor {
	
	public static KingdomData KingdomD = KingdomData.getInstance();
	public static InstellingenData InstellingenD = InstellingenData.getInstance();
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
	if (sender instanceof Player) {
			Player p = (Player) sender;
			
			if (Kingdom.wereldlist.contains(p.getLocation().getWorld().getName())) {
			
			//PlaceHolders
			String Oorlog = KingdomD.getData().getString("Kingdoms." + KingdomD.getData().getString("Players." + p.getUniqueId() + ".Kingdom") + ".Oorlog");
			String Rank = KingdomD.getData().getString("Players." + p.getUniqueId() + ".Rank");
			String Kleur = KingdomD.getData().getString("Kingdoms." + KingdomD.getData().getString("Players." + p.getUniqueId() + ".Kingdom") + ".Kleur");
			String kingdomName = KingdomD.getData().getString("Players." + p.getUniqueId() + ".Kingdom");
			String Prefix = KingdomD.getData().getString("Players." + p.getUniqueId() + ".Prefix");
			
			if (cmd.getName().equalsIgnoreCase("FamilyDisband")) {
				// The Hoofd stored for the sender's family must equal the sender's name, ignoring
				// case. For a sender in Wees there is normally no Family.Wees.Hoofd, so the lookup
				// gives null, equalsIgnoreCase(null) is false and ErrorHead is sent.
				if (p.getName().equalsIgnoreCase(KingdomD.getData().getString("Family." + KingdomD.getData().getString("Players." + p.getUniqueId() + ".Family") + ".Hoofd"))) {
					// Setting the section to null removes Hoofd, Prefix and Leden together. The
					// family name is read here before the next line overwrites it with Wees; in
					// the other order the delete would target Family.Wees.
					KingdomD.getData().set("Family." + KingdomD.getData().getString("Players." + p.getUniqueId() + ".Family"), null);
					// Only the sender's own player entry is changed here.
					KingdomD.getData().set("Players." + p.getUniqueId() + ".Family", "Wees");
					KingdomD.saveData();
					// §7 is the grey colour code, and the name is shown without any family prefix.
					p.setPlayerListName("§7" + p.getName());
					p.sendMessage(InstellingenD.getData().getString("Message.Command.FamilyDisband.Successful")
							.replaceAll("&", "§")
							.replaceAll("<oorlog>", Oorlog)
							.replaceAll("<speler>", p.getName())
							.replaceAll("<kingdom>", kingdomName)
							.replaceAll("<kleur>", Kleur)
							.replaceAll("<rank>", Rank)
							.replaceAll("<prefix>", Prefix));
				} else {
					p.sendMessage(InstellingenD.getData().getString("Message.Command.FamilyDisband.ErrorHead")
							.replaceAll("&", "§")
							.replaceAll("<oorlog>", Oorlog)
							.replaceAll("<speler>", p.getName())
							.replaceAll("<kingdom>", kingdomName)
							.replaceAll("<kleur>", Kleur)
							.replaceAll("<rank>", Rank)
							.replaceAll("<prefix>", Prefix));
				}
			}
		} 
	} else {
		sender.sendMessage("§cDit commando kan enkel worden uitgevoerd door een speler!");
	}
	return true;
	}
}
