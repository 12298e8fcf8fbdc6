/*
 * Lets a sender with the KingdomFCB.Erkenning permission add to, subtract from or set the
 * "Erkenning" number stored for an online player under "Players.<uuid>.Erkenning", saving after
 * each change. It always returns true.
 */
package me.cybevo.kingdom.commands;

import me.cybevo.kingdom.data.InstellingenData;
import me.cybevo.kingdom.data.KingdomData;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Erkenning implements CommandExecutor {
    public static KingdomData KingdomD = KingdomData.getInstance();
    public static InstellingenData InstellingenD = InstellingenData.getInstance();

    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (cmd.getName().equalsIgnoreCase("Erkenning")) {
            // Requires exactly three arguments, the last a whole number; anything else shows the
            // usage line.
            if(args.length == 3 && args[2].matches("-?[0-9]{1,9}")) {
                // The permission is checked only after the arguments pass the format check, so any
                // sender giving malformed arguments sees the usage line.
                if (sender.hasPermission("KingdomFCB.Erkenning")) {
                   // The player is the second argument; the first is the action word.
                   Player target = Bukkit.getPlayer(args[1]);
                    if(target == null){
                        sender.sendMessage(InstellingenD.getData().getString("Message.Command.NoPlayerFound").replaceAll("&", "§"));
                    }else {
                        // getInt gives 0 for a missing key, so the first change to a new player
                        // starts from 0. For example, with 10 stored, "add <speler> 5" gives 15,
                        // "remove <speler> 5" gives 5 and "remove <speler> -5" gives 15.
                        int erkenning = KingdomD.getData().getInt("Players."+target.getUniqueId()+".Erkenning");
                    // An action word other than add, remove or set changes nothing and sends no
                    // message.
                    if(args[0].equalsIgnoreCase("add")){
                        KingdomD.getData().set("Players."+target.getUniqueId()+".Erkenning",erkenning+Integer.valueOf(args[2]));
                        KingdomD.saveData();
                        sender.sendMessage("§6Je hebt "+target.getName()+"'s Erkenning verhoogd met "+args[2]+"!");
                    }else if (args[0].equalsIgnoreCase("remove")){
                        KingdomD.getData().set("Players."+target.getUniqueId()+".Erkenning",erkenning-Integer.valueOf(args[2]));
                        KingdomD.saveData();
                        sender.sendMessage("§6Je hebt "+target.getName()+"'s Erkenning verlaagd met "+args[2]+"!");
                    }else if (args[0].equalsIgnoreCase("set")){
                        // set replaces the stored value outright and ignores the old one.
                        KingdomD.getData().set("Players."+target.getUniqueId()+".Erkenning",Integer.valueOf(args[2]));
                        KingdomD.saveData();
                        sender.sendMessage("§6Je hebt "+target.getName()+"'s Erkenning aangepast naar "+args[2]+"!");
                    }
                    }
                }else{
                    sender.sendMessage(InstellingenD.getData().getString("Message.Command.NoPermission").replaceAll("&","§"));
                }
            }else{
                // This usage line is shown for any wrong argument count, or when the third
                // argument is not a whole number of at most nine digits.
                sender.sendMessage("§cGebruik: /Erkenning [add/remove/set] [speler] [hoeveelheid]");
            }
        }
        return true;
    }
}
