/*
 * Adds an online player to the sender's family when FamilyInvite is run by that family's head. The
 * target joins at once if their Family is Wees and the family's Leden count is below 11. The
 * target's Family is set to the head's family, Leden is raised by one and the data is saved. Both
 * players are then told: the head gets the target's name, and the target gets the head's name and
 * kingdom. Wrong use, an unknown target, a full family, a target already in a family and a
 * non-head sender each get an InstellingenData reply, and players outside the listed worlds get
 * none.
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

public class FamilyInvite implements CommandExecutor {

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
			
			if (cmd.getName().equalsIgnoreCase("FamilyInvite")) {
				
				// Without a target name the usage template is sent and nothing changes.
				if (args.length < 1) {
					p.sendMessage(InstellingenD.getData().getString("Message.Command.FamilyInvite.Use")
							.replaceAll("&", "§")
							.replaceAll("<oorlog>", Oorlog)
							.replaceAll("<speler>", p.getName())
							.replaceAll("<kingdom>", kingdomName)
							.replaceAll("<kleur>", Kleur)
							.replaceAll("<rank>", Rank)
							.replaceAll("<prefix>", Prefix));
					return true;
				}
					// Bukkit.getPlayer looks up an online player by name and returns null when
					// none matches, so offline players cannot be invited.
					Player target = Bukkit.getPlayer(args[0]);
					if (target == null) {
						sender.sendMessage(InstellingenD.getData().getString("Message.Command.NoPlayerFound")
								.replaceAll("&", "§")
								.replaceAll("<oorlog>", Oorlog)
								.replaceAll("<speler>", p.getName())
								.replaceAll("<kingdom>", kingdomName)
								.replaceAll("<kleur>", Kleur)
								.replaceAll("<rank>", Rank)
								.replaceAll("<prefix>", Prefix));
						return true;
					}
					
					// Same head test as FamilyDisband: the Hoofd stored for the sender's family
					// must match the sender's name, ignoring case.
					if (p.getName().equalsIgnoreCase(KingdomD.getData().getString("Family." + KingdomD.getData().getString("Players." + p.getUniqueId() + ".Family") + ".Hoofd"))) {
						// Member limit of the inviting head's family
						if (KingdomD.getData().getInt("Family." + KingdomD.getData().getString("Players." + p.getUniqueId() + ".Family") + ".Leden") < 11) {
							// With the limit above, a family at 10 members still takes one more
							// and reaches 11; at 11 every further invite is refused.
							if (KingdomD.getData().getString("Players." + target.getUniqueId() + ".Family").equalsIgnoreCase("Wees")) {
								// The target's Family must be set first, because the next two
								// lines find the family through the target's entry, which now
								// names the head's family.
								KingdomD.getData().set("Players." + target.getUniqueId() + ".Family", KingdomD.getData().getString("Players." + p.getUniqueId() + ".Family"));
								int Leden = KingdomD.getData().getInt("Family." + KingdomD.getData().getString("Players." + target.getUniqueId() + ".Family") + ".Leden");
								KingdomD.getData().set("Family." + KingdomD.getData().getString("Players." + target.getUniqueId() + ".Family") + ".Leden", Leden + 1);
								KingdomD.saveData();
								// These two replies fill only <speler>, and <kingdom> for the
								// target; any other placeholders in these templates stay as
								// written.
								p.sendMessage(InstellingenD.getData().getString("Message.Command.FamilyInvite.Successful.Head")
										.replaceAll("&", "§")
										.replaceAll("<speler>", target.getName()));
								// The target gets no choice here: by the time this message
								// arrives, the membership is already saved.
								target.sendMessage(InstellingenD.getData().getString("Message.Command.FamilyInvite.Successful.Lid")
										.replaceAll("&", "§")
										.replaceAll("<speler>", p.getName())
										.replaceAll("<kingdom>", KingdomD.getData().getString("Players." + p.getUniqueId() + ".Kingdom")));
								
								
							} else {
								p.sendMessage(InstellingenD.getData().getString("Message.Command.FamilyInvite.AlreadyInFamily")
										.replaceAll("&", "§")
										.replaceAll("<oorlog>", Oorlog)
										.replaceAll("<speler>", p.getName())
										.replaceAll("<kingdom>", kingdomName)
										.replaceAll("<kleur>", Kleur)
										.replaceAll("<rank>", Rank)
										.replaceAll("<prefix>", Prefix));
							}
						} else {
							// A full family is answered with the same AlreadyInFamily template as
							// a target who already has a family.
							p.sendMessage(InstellingenD.getData().getString("Message.Command.FamilyInvite.AlreadyInFamily")
									.replaceAll("&", "§")
									.replaceAll("<oorlog>", Oorlog)
									.replaceAll("<speler>", p.getName())
									.replaceAll("<kingdom>", kingdomName)
									.replaceAll("<kleur>", Kleur)
									.replaceAll("<rank>", Rank)
									.replaceAll("<prefix>", Prefix));
						}
					} else {
						// A sender who is not the head gets the NoPermission message.
						p.sendMessage(InstellingenD.getData().getString("Message.Command.NoPermission")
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
				// Non-player senders cannot be family heads, so they only get this fixed notice.
				sender.sendMessage("§cDit commando kan enkel worden uitgevoerd door een speler!");
			}
		// Every outcome above answers for itself, so Bukkit adds no usage text.
		return true;
	}
}
