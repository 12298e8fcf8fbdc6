/*
 * Creates a family when a player runs FamilyCreate with a name and a prefix. After a permission
 * check and argument checks, a player whose Family is Wees claims the name, becomes its Hoofd and
 * is recorded as its only member. The claim uses addDefault followed by a read, so a name whose
 * Hoofd is already stored for someone else is answered with AlreadyCreate. All changes go to the
 * KingdomData store and are saved. Players outside the worlds in Kingdom.wereldlist get no reply.
 */
package me.cybevo.kingdom.commands.family;

import me.cybevo.kingdom.Kingdom;
import me.cybevo.kingdom.data.InstellingenData;
import me.cybevo.kingdom.data.KingdomData;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class FamilyCreate implements CommandExecutor {
	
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
			
			if (cmd.getName().equalsIgnoreCase("FamilyCreate")) {
				// Without KingdomFCB.FamilyCreate the player gets the NoPermission template and
				// nothing is written.
				if (!(sender.hasPermission("KingdomFCB.FamilyCreate"))) {
					 p.sendMessage(InstellingenD.getData().getString("Message.Command.NoPermission")
								.replaceAll("&", "§")
								.replaceAll("<oorlog>", Oorlog)
								.replaceAll("<speler>", p.getName())
								.replaceAll("<kingdom>", kingdomName)
								.replaceAll("<kleur>", Kleur)
								.replaceAll("<rank>", Rank)
								.replaceAll("<prefix>", Prefix));
					return true;
				}
				
				// Needs a name and a prefix. A name holding '.' is refused because '.' separates
				// levels in config paths, so 'a.b' would land under Family.a instead of being its
				// own family.
				if (args.length < 2 || args[0].isEmpty() || args[0].contains(".")) {
					p.sendMessage(InstellingenD.getData().getString("Message.Command.FamilyCreate.Use")
							.replaceAll("&", "§")
							.replaceAll("<oorlog>", Oorlog)
							.replaceAll("<speler>", p.getName())
							.replaceAll("<kingdom>", kingdomName)
							.replaceAll("<kleur>", Kleur)
							.replaceAll("<rank>", Rank)
							.replaceAll("<prefix>", Prefix));
					return true;
				}
				
				// Wees marks a player without a family; FamilyDisband writes it back when a family
				// ends.
				if (KingdomD.getData().getString("Players." + p.getUniqueId() + ".Family").equalsIgnoreCase("Wees")) {
					// addDefault only supplies a fallback, so the read below returns an already
					// stored Hoofd if there is one. Example: Family.Oak.Hoofd is stored as A; when
					// B runs FamilyCreate Oak x, the read returns A, the comparison fails and B
					// gets AlreadyCreate.
					KingdomD.getData().addDefault("Family." + args[0] + ".Hoofd", p.getName());
					KingdomD.saveData();
					if (KingdomD.getData().getString("Family." + args[0] + ".Hoofd").equalsIgnoreCase(p.getName())) {
						// Stored, so the next founder's addDefault no longer decides who holds the name.
						KingdomD.getData().set("Family." + args[0] + ".Hoofd", p.getName());
						KingdomD.getData().set("Family." + args[0] + ".Prefix", args[1]);
						// Leden starts at 1 for the head; FamilyInvite adds one for each member it
						// accepts.
						KingdomD.getData().set("Family." + args[0] + ".Leden", 1);
						// Links the founder to the family, so FamilyDisband and FamilyInvite can
						// find it through Players.<uuid>.Family.
						KingdomD.getData().set("Players." + p.getUniqueId() + ".Family", args[0]);
						KingdomD.saveData();
						// In this reply <kingdom> shows the new family's name, not the player's
						// kingdom.
						p.sendMessage(InstellingenD.getData().getString("Message.Command.FamilyCreate.Successful")
								.replaceAll("&", "§")
								.replaceAll("<oorlog>", Oorlog)
								.replaceAll("<speler>", p.getName())
								.replaceAll("<kingdom>", args[0])
								.replaceAll("<kleur>", Kleur)
								.replaceAll("<rank>", Rank)
								.replaceAll("<prefix>", Prefix));
					} else {
						p.sendMessage(InstellingenD.getData().getString("Message.Command.FamilyCreate.AlreadyCreate")
								.replaceAll("&", "§")
								.replaceAll("<oorlog>", Oorlog)
								.replaceAll("<speler>", p.getName())
								.replaceAll("<kingdom>", kingdomName)
								.replaceAll("<kleur>", Kleur)
								.replaceAll("<rank>", Rank)
								.replaceAll("<prefix>", Prefix));
					}
				} else {
					p.sendMessage(InstellingenD.getData().getString("Message.Command.FamilyCreate.AlreadyInFamily")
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
}}
