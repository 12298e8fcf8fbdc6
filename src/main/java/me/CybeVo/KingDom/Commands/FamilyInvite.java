/*
 * Handles FamilyInvite <player>, with which the head of a family adds an online player who has no
 * family (Wees). The target joins the head's family and the family's stored member count rises by
 * one. The head is recognised by comparing the sender's name with Family.<family>.Hoofd, and the
 * family is always resolved through the sender's Players.<uuid>.Family entry. Both players are
 * messaged, the data is saved at once, and only the sender's scoreboard is refreshed.
 */
package me.CybeVo.KingDom.Commands;

import me.CybeVo.KingDom.Data.InstellingenData;
import me.CybeVo.KingDom.Data.KingDomData;
import me.CybeVo.KingDom.ScoreBoard.KingDomScoreBoard;
import me.CybeVo.KingDom.ScoreBoard.LeegScoreboard;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class FamilyInvite implements CommandExecutor{
	public static KingDomData KingDomD = KingDomData.getInstance();
	public static InstellingenData InstellingenD = InstellingenData.getInstance();
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label,String[] args) {
		Player p = (Player)sender;
		
		String Oorlog = KingDomD.getData().getString("KingDoms." + KingDomD.getData().getString("Players." + p.getUniqueId() + ".KingDom") + ".Oorlog");
	    String Rank = KingDomD.getData().getString("Players." + p.getUniqueId() + ".Rank");
	    String Kleur = KingDomD.getData().getString("KingDoms." + KingDomD.getData().getString("Players." + p.getUniqueId() + ".KingDom") + ".Kleur");
	    String KingDom = KingDomD.getData().getString("Players." + p.getUniqueId() + ".KingDom");
	    String Prefix = KingDomD.getData().getString("Players." + p.getUniqueId() + ".Prefix");

		if(cmd.getName().equalsIgnoreCase("FamilyInvite")){     
			if (args.length < 1)
			    {
				p.sendMessage(InstellingenD.getData().getString("Message.Command.FamilyInvite.Use").replaceAll("&", "§").replaceAll("<oorlog>", Oorlog).replaceAll("<speler>", p.getName()).replaceAll("<kingdom>", KingDom).replaceAll("<kleur>", Kleur).replaceAll("<rank>", Rank).replaceAll("<prefix>", Prefix));
			      	return true;
			    }
			
			// Looks up an online player by name; offline players give null, which leads to the
			// NoPlayerFound text.
			Player target = Bukkit.getPlayer(args[0]);
			 if (target == null) {
			    	sender.sendMessage(InstellingenD.getData().getString("Message.Command.NoPlayerFound").replaceAll("&", "§").replaceAll("<oorlog>", Oorlog).replaceAll("<speler>", p.getName()).replaceAll("<kingdom>", KingDom).replaceAll("<kleur>", Kleur).replaceAll("<rank>", Rank).replaceAll("<prefix>", Prefix));
			    	return true;
			    }
			 
			 // The stored head name is compared with the sender's name without regard to case.
			 if(p.getName().equalsIgnoreCase(KingDomD.getData().getString("Family." + KingDomD.getData().getString("Players." + p.getUniqueId() + ".Family") + ".Hoofd"))) {
				 // member limit of the inviting head's family
				 if(KingDomD.getData().getInt("Family." + KingDomD.getData().getString("Players." + p.getUniqueId() + ".Family") + ".Leden") < 11) {
					 // Passing the limit check means the count is at most 10, so one invite lifts
					 // it to 11 at most. The target must have no family. Inviting oneself also
					 // fails here, since a head's Family is not Wees, and gets AlreadyInFamily.
					 if(KingDomD.getData().getString("Players." + target.getUniqueId() + ".Family").equalsIgnoreCase("Wees")) {
						 // The target now shares the sender's family, so reading the count through
						 // the target's entry reaches the same Leden value; for example 3 becomes
						 // 4.
						 KingDomD.getData().set("Players." + target.getUniqueId() + ".Family", KingDomD.getData().getString("Players." + p.getUniqueId() + ".Family"));
						 	int Leden = KingDomD.getData().getInt("Family." + KingDomD.getData().getString("Players." + target.getUniqueId() + ".Family") + ".Leden");
						 KingDomD.getData().set("Family." + KingDomD.getData().getString("Players." + target.getUniqueId() + ".Family") + ".Leden", Leden +1);
						 KingDomD.saveData();
						 
						 // These two texts fill only <speler>, plus <KingDom> with the head's
						 // kingdom for the target. The head is told the target's name and the
						 // target the head's name.
						 p.sendMessage(InstellingenD.getData().getString("Message.Command.FamilyInvite.Successful.Head").replaceAll("&", "§").replaceAll("<speler>", target.getName()));
						 target.sendMessage(InstellingenD.getData().getString("Message.Command.FamilyInvite.Successful.Lid").replaceAll("&", "§").replaceAll("<speler>", p.getName()).replaceAll("<KingDom>", KingDomD.getData().getString("Players." + p.getUniqueId() + ".KingDom")));
						 
						 // Only the sender's scoreboard is updated; the target's is left as it
						 // was.
						 boolean update = InstellingenD.getData().getBoolean("ScoreBoard.Update");
							if (update) {
								if (KingDomD.getData().getString("Players." + p.getUniqueId() + ".KingDom").equalsIgnoreCase("Zwerver")) {
									LeegScoreboard.leeg(p);
								} else {
									KingDomScoreBoard.Scoreboardupdate(p);
								}
							}
							if (!update) {
								LeegScoreboard.leeg(p);
							}
					 } else {
						 p.sendMessage(InstellingenD.getData().getString("Message.Command.FamilyInvite.AlreadyInFamily").replaceAll("&", "§").replaceAll("<oorlog>", Oorlog).replaceAll("<speler>", p.getName()).replaceAll("<kingdom>", KingDom).replaceAll("<kleur>", Kleur).replaceAll("<rank>", Rank).replaceAll("<prefix>", Prefix));
					 } 
				 } else {
					 // A family at the limit gets the same AlreadyInFamily text as an invite to
					 // someone already in a family.
					 p.sendMessage(InstellingenD.getData().getString("Message.Command.FamilyInvite.AlreadyInFamily").replaceAll("&", "§").replaceAll("<oorlog>", Oorlog).replaceAll("<speler>", p.getName()).replaceAll("<kingdom>", KingDom).replaceAll("<kleur>", Kleur).replaceAll("<rank>", Rank).replaceAll("<prefix>", Prefix));
				 }
			 } else {
				 // A sender who is not the head gets the NoPermission message.
				 p.sendMessage(InstellingenD.getData().getString("Message.Command.NoPermission").replaceAll("&", "§").replaceAll("<oorlog>", Oorlog).replaceAll("<speler>", p.getName()).replaceAll("<kingdom>", KingDom).replaceAll("<kleur>", Kleur).replaceAll("<rank>", Rank).replaceAll("<prefix>", Prefix));
			 }
		}
		// Every outcome above answers for itself, so Bukkit adds no usage text.
		return true;
	}

}
