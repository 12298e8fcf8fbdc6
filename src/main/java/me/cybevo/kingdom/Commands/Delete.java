/*
 * Runs the Delete command for any player holding the permission, without checking which kingdom
 * the sender belongs to. The kingdom's spawn, colour and Koning keys are cleared, with
 * Disband.freeMembers called while the Koning entry and the section still exist, before the whole
 * section is removed and saved.
 */
package me.cybevo.kingdom.Commands;

import me.cybevo.kingdom.commands.kingdom.Disband;
import me.cybevo.kingdom.data.InstellingenData;
import me.cybevo.kingdom.data.KingdomData;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Handles /delete <kingdom>. It removes a kingdom's data and demotes its Koning and every member
 * to kingdomless Burgers.
 */
public class Delete implements CommandExecutor {
    
    /**
     * Instances are fetched once and shared by every call.
     */
    public static KingdomData KingdomD = KingdomData.getInstance(); 
    public static InstellingenData InstellingenD = InstellingenData.getInstance();
    
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {        
        Player p = (Player) sender;
        // These values describe the sender, not the kingdom being deleted, and are read before any
        // change, so they only fill reply placeholders.
        String Oorlog = KingdomD.getData().getString("Kingdoms." + KingdomD.getData().getString("Players." + p.getUniqueId() + ".Kingdom") + ".Oorlog");
        String Rank = KingdomD.getData().getString("Players." + p.getUniqueId() + ".Rank");
        String Kleur = KingdomD.getData().getString("Kingdoms." + KingdomD.getData().getString("Players." + p.getUniqueId() + ".Kingdom") + ".Kleur");
        String Kingdom = KingdomD.getData().getString("Players." + p.getUniqueId() + ".Kingdom");
        String Prefix = KingdomD.getData().getString("Players." + p.getUniqueId() + ".Prefix");
        
        //Delete
        if(cmd.getName().equalsIgnoreCase("Delete")) {                                 
            if(sender.hasPermission("KingdomFCB.Delete")) {
                if(args.length < 1) {
                    // Without an argument only the usage reply is sent and no data changes.
                    p.sendMessage(InstellingenD.getData().getString("Message.Command.Delete.Use").replaceAll("&", "§").replaceAll("<oorlog>", Oorlog).replaceAll("<speler>", p.getName()).replaceAll("<kingdom>", Kingdom).replaceAll("<kleur>", Kleur).replaceAll("<rank>", Rank).replaceAll("<prefix>", Prefix));                    
                }else {
                    KingdomD.getData().set("Kingdoms." + args[0] + ".SpawnLocation.World", null);
                    KingdomD.getData().set("Kingdoms." + args[0] + ".SpawnLocation.X", null);
                    KingdomD.getData().set("Kingdoms." + args[0] + ".SpawnLocation.Y", null);
                    KingdomD.getData().set("Kingdoms." + args[0] + ".SpawnLocation.Z", null);
                    KingdomD.getData().set("Kingdoms." + args[0] + ".Kleur", null);
                    // The Koning and every member of the kingdom become kingdomless Burgers.
                    Disband.freeMembers(args[0]);
                    KingdomD.getData().set("Kingdoms." + args[0] + ".Koning", null);
                    // Setting the section itself to null in Bukkit removes any keys still under
                    // it, such as Oorlog and Spelers.
                    KingdomD.getData().set("Kingdoms." + args[0], null);
                    KingdomD.saveData();
                    // §7 is the grey colour code; only the sender's list name is reset, even when
                    // the sender belonged to a different kingdom.
                    p.setPlayerListName("§7" + p.getName());
                    // <kingdom> is filled with the sender's kingdom as read before the deletion,
                    // not with the argument.
                    p.sendMessage(InstellingenD.getData().getString("Message.Command.Delete.Successful").replaceAll("&", "§").replaceAll("<oorlog>", Oorlog).replaceAll("<speler>", p.getName()).replaceAll("<kingdom>", Kingdom).replaceAll("<kleur>", Kleur).replaceAll("<rank>", Rank).replaceAll("<prefix>", Prefix));                                    
                }
            }else {
                p.sendMessage(InstellingenD.getData().getString("Message.Command.NoPermission").replaceAll("&", "§").replaceAll("<oorlog>", Oorlog).replaceAll("<speler>", p.getName()).replaceAll("<kingdom>", Kingdom).replaceAll("<kleur>", Kleur).replaceAll("<rank>", Rank).replaceAll("<prefix>", Prefix));                                                        
                return true;
            }
        }
        // Returning true keeps Bukkit from printing usage text whatever the outcome.
        return true;
    }    
}
