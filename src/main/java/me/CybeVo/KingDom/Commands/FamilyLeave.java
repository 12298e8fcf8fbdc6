/*
 * Handles FamilyLeave, with which a family member who is not its head leaves. This lowers
 * Family.<family>.Leden by one and resets the member's Family entry to Wees. Players without a
 * family get NoFamily and heads get ErrorHead, so a head can never leave through this command. On
 * success the store is saved, the sender's tab and display names are recoloured with their kingdom
 * colour, their inventory is emptied and their scoreboard is reset.
 */
package me.CybeVo.KingDom.Commands;

import me.CybeVo.KingDom.Data.InstellingenData;
import me.CybeVo.KingDom.Data.KingDomData;
import me.CybeVo.KingDom.ScoreBoard.KingDomScoreBoard;
import me.CybeVo.KingDom.ScoreBoard.LeegScoreboard;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class FamilyLeave implements CommandExecutor {
	public static KingDomData KingDomD = KingDomData.getInstance();
	public static InstellingenData InstellingenD = InstellingenData.getInstance();

	@SuppressWarnings("deprecation")
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args) {
		Player p = (Player) sender;

		// Placeholder values for the reply messages, read before anything changes.
		String Oorlog = KingDomD.getData().getString(
				"KingDoms."
						+ KingDomD.getData().getString(
								"Players." + p.getUniqueId() + ".KingDom")
						+ ".Oorlog");
		String Rank = KingDomD.getData().getString(
				"Players." + p.getUniqueId() + ".Rank");
		String Kleur = KingDomD.getData().getString(
				"KingDoms."
						+ KingDomD.getData().getString(
								"Players." + p.getUniqueId() + ".KingDom")
						+ ".Kleur");
		String KingDom = KingDomD.getData().getString(
				"Players." + p.getUniqueId() + ".KingDom");
		String Prefix = KingDomD.getData().getString(
				"Players." + p.getUniqueId() + ".Prefix");

		if (cmd.getName().equalsIgnoreCase("FamilyLeave")) {
			// Wees marks a player with no family, compared without regard to case.
			if (KingDomD.getData()
					.getString("Players." + p.getUniqueId() + ".Family")
					.equalsIgnoreCase("Wees")) {

				p.sendMessage(InstellingenD.getData()
						.getString("Message.Command.FamilyLeave.NoFamily")
						.replaceAll("&", "§").replaceAll("<oorlog>", Oorlog)
						.replaceAll("<speler>", p.getName())
						.replaceAll("<kingdom>", KingDom)
						.replaceAll("<kleur>", Kleur)
						.replaceAll("<rank>", Rank)
						.replaceAll("<prefix>", Prefix));
			} else {
				// The head is found by comparing the stored Hoofd name with the sender's name,
				// ignoring case.
				if (KingDomD
						.getData()
						.getString(
								"Family."
										+ KingDomD.getData().getString(
												"Players." + p.getUniqueId()
														+ ".Family") + ".Hoofd")
						.equalsIgnoreCase(p.getName())) {
					p.sendMessage(InstellingenD.getData()
							.getString("Message.Command.FamilyLeave.ErrorHead")
							.replaceAll("&", "§").replaceAll("<oorlog>", Oorlog)
							.replaceAll("<speler>", p.getName())
							.replaceAll("<kingdom>", KingDom)
							.replaceAll("<kleur>", Kleur)
							.replaceAll("<rank>", Rank)
							.replaceAll("<prefix>", Prefix));
				} else {

					// The decrement finds the family through the sender's Family entry, so it must
					// come before that entry is set to Wees. For example, Leden 4 becomes 3.
					int Leden = KingDomD.getData().getInt(
							"Family."
									+ KingDomD.getData().getString(
											"Players." + p.getUniqueId()
													+ ".Family") + ".Leden");
					KingDomD.getData()
							.set("Family."
									+ KingDomD.getData().getString(
											"Players." + p.getUniqueId()
													+ ".Family") + ".Leden",
									Leden - 1);
					KingDomD.getData().set(
							"Players." + p.getUniqueId() + ".Family", "Wees");
					KingDomD.saveData();

					p.sendMessage(InstellingenD
							.getData()
							.getString(
									"Message.Command.FamilyLeave.Successful")
							.replaceAll("&", "§").replaceAll("<oorlog>", Oorlog)
							.replaceAll("<speler>", p.getName())
							.replaceAll("<kingdom>", KingDom)
							.replaceAll("<kleur>", Kleur)
							.replaceAll("<rank>", Rank)
							.replaceAll("<prefix>", Prefix));
					// Kleur is the stored kingdom colour string, put as read in front of both
					// names.
					p.setPlayerListName(Kleur + p.getName());
					p.setDisplayName(Kleur + p.getName());
					// Leaving empties the sender's whole inventory.
					p.getInventory().clear();

					// Same scoreboard rule as the other commands: with updates on, a Zwerver
					// sender's board is emptied and other senders' boards are refreshed; with
					// updates off, it is always emptied.
					boolean update = InstellingenD.getData().getBoolean(
							"ScoreBoard.Update");
					if (update) {
						if (KingDomD
								.getData()
								.getString(
										"Players." + p.getUniqueId()
												+ ".KingDom")
								.equalsIgnoreCase("Zwerver")) {
							LeegScoreboard.leeg(p);
						} else {
							KingDomScoreBoard.Scoreboardupdate(p);
						}
					}
					if (!update) {
						LeegScoreboard.leeg(p);
					}
				}
			}
		}
		// Every branch sends its own reply, so true stops Bukkit from adding usage text.
		return true;
	}
}
