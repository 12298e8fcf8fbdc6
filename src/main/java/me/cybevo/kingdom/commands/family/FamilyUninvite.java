/*
 * Handles /FamilyUnInvite <player>, by which a family's Hoofd removes another online member. It
 * checks the arguments and resolves the named player. It then requires the sender's name to equal
 * the Hoofd of the sender's own family and refuses a target that heads its own family. Only when
 * both players' stored Family values match, ignoring case, does it lower Leden by one, set the
 * target's Family to "Wees" and save. Message placeholders are filled from the sender's kingdom
 * data, read once before any branch.
 */
package me.cybevo.kingdom.commands.family;

import me.cybevo.kingdom.Kingdom;
import me.cybevo.kingdom.data.InstellingenData;
import me.cybevo.kingdom.data.KingdomData;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class FamilyUninvite implements CommandExecutor {
	
	public static KingdomData KingdomD = KingdomData.getInstance();
	public static InstellingenData InstellingenD = InstellingenData.getInstance();
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(sender instanceof Player) {
			final Player p = (Player)sender;
			if(!Kingdom.wereldlist.contains(p.getLocation().getWorld().getName())) {
				// Outside the listed worlds this returns false, so Bukkit shows the command's
				// usage text.
				return false;
			}
			String Oorlog = KingdomD.getData().getString("Kingdoms." + KingdomD.getData().getString("Players." + p.getUniqueId() + ".Kingdom") + ".Oorlog");
			String Rank = KingdomD.getData().getString("Players." + p.getUniqueId() + ".Rank");
			String Kleur = KingdomD.getData().getString("Kingdoms." + KingdomD.getData().getString("Players." + p.getUniqueId() + ".Kingdom") + ".Kleur");
			String kingdomName = KingdomD.getData().getString("Players." + p.getUniqueId() + ".Kingdom");
			String Prefix = KingdomD.getData().getString("Players." + p.getUniqueId() + ".Prefix");
			// The match ignores case, so "familyuninvite" is handled as well.
			if(cmd.getName().equalsIgnoreCase("FamilyUnInvite")) {
				if(args.length < 1) {
					p.sendMessage(InstellingenD.getData().getString("Message.Command.FamilyUnInvite.Use").replaceAll("&", "§").replaceAll("<oorlog>", Oorlog).replaceAll("<speler>", p.getName()).replaceAll("<kingdom>", kingdomName).replaceAll("<kleur>", Kleur).replaceAll("<rank>", Rank).replaceAll("<prefix>", Prefix));
					return true;
				}
				// Bukkit.getPlayer only finds players who are online, so offline members cannot be
				// removed this way.
				Player target = Bukkit.getPlayer(args[0]);
				if(target == null) {
					sender.sendMessage(InstellingenD.getData().getString("Message.Command.NoPlayerFound").replaceAll("&", "§").replaceAll("<oorlog>", Oorlog).replaceAll("<speler>", p.getName()).replaceAll("<kingdom>", kingdomName).replaceAll("<kleur>", Kleur).replaceAll("<rank>", Rank).replaceAll("<prefix>", Prefix));
					return true;
				}
				// The sender's right to remove members is this name check against their family's
				// Hoofd, not a permission node; anyone else gets NoPermission.
				if(!p.getName().equalsIgnoreCase(KingdomD.getData().getString("Family." + KingdomD.getData().getString("Players." + p.getUniqueId() + ".Family") + ".Hoofd"))) {
					p.sendMessage(InstellingenD.getData().getString("Message.Command.NoPermission").replaceAll("&", "§").replaceAll("<oorlog>", Oorlog).replaceAll("<speler>", p.getName()).replaceAll("<kingdom>", kingdomName).replaceAll("<kleur>", Kleur).replaceAll("<rank>", Rank).replaceAll("<prefix>", Prefix));
					return true;
				}
				// This also covers a head naming himself: having passed the check above, he is his
				// own family's Hoofd and gets ErrorHead.
				if(target.getName().equalsIgnoreCase(KingdomD.getData().getString("Family." + KingdomD.getData().getString("Players." + target.getUniqueId() + ".Family") + ".Hoofd"))) {
					p.sendMessage(InstellingenD.getData().getString("Message.Command.FamilyUnInvite.ErrorHead").replaceAll("&", "§").replaceAll("<oorlog>", Oorlog).replaceAll("<speler>", p.getName()).replaceAll("<kingdom>", kingdomName).replaceAll("<kleur>", Kleur).replaceAll("<rank>", Rank).replaceAll("<prefix>", Prefix));
				} else {
					// Membership means both stored Family names are equal ignoring case; a player
					// in another family gets ErrorPlayer.
					if(KingdomD.getData().getString("Players." + p.getUniqueId() + ".Family").equalsIgnoreCase(KingdomD.getData().getString("Players." + target.getUniqueId() + ".Family"))) {
						// The count is read and written under the target's Family before the next
						// steps reset that value to "Wees". For example, Leden 3 becomes 2.
						int Leden = KingdomD.getData().getInt("Family." + KingdomD.getData().getString("Players." + target.getUniqueId() + ".Family") + ".Leden");
						KingdomD.getData().set("Family." + KingdomD.getData().getString("Players." + target.getUniqueId() + ".Family") + ".Leden", (Leden-1));
						KingdomD.getData().set("Players." + target.getUniqueId() + ".Family", "Wees");
						KingdomD.saveData();
						// Only <speler> is replaced here, with the target's name; any other
						// placeholder in this template stays as typed, apart from the colour
						// codes.
						p.sendMessage(InstellingenD.getData().getString("Message.Command.FamilyUnInvite.Successful.Head").replaceAll("&", "§").replaceAll("<speler>", target.getName()));
						// The removed player's message uses the sender's values, so <speler> is
						// the head's name.
						target.sendMessage(InstellingenD.getData().getString("Message.Command.FamilyUnInvite.Successful.Lid").replaceAll("&", "§").replaceAll("<oorlog>", Oorlog).replaceAll("<speler>", p.getName()).replaceAll("<kingdom>", kingdomName).replaceAll("<kleur>", Kleur).replaceAll("<rank>", Rank).replaceAll("<prefix>", Prefix));
					} else {
						p.sendMessage(InstellingenD.getData().getString("Message.Command.FamilyUnInvite.ErrorPlayer").replaceAll("&", "§").replaceAll("<oorlog>", Oorlog).replaceAll("<speler>", p.getName()).replaceAll("<kingdom>", kingdomName).replaceAll("<kleur>", Kleur).replaceAll("<rank>", Rank).replaceAll("<prefix>", Prefix));
					}
				}
			}
		} else {
			sender.sendMessage("§cDit commando kan enkel worden uitgevoerd door een speler!");
		}
		return true;
	}

}
