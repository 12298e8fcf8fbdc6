/*
 * Answers any of four command names (FCB, FreeCustomBuild, KingdomFCB, KDFCB) with a fixed info
 * banner that includes Kingdom.Version. It reads no player data, works for any sender and always
 * returns true.
 */
package me.cybevo.kingdom.commands;

import me.cybevo.kingdom.Kingdom;
import me.cybevo.kingdom.data.InstellingenData;
import me.cybevo.kingdom.data.KingdomData;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class FCB implements CommandExecutor {
    public static KingdomData KingdomD = KingdomData.getInstance();
    public static InstellingenData InstellingenD = InstellingenData.getInstance();

    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if(cmd.getName().equalsIgnoreCase("FCB") || cmd.getName().equalsIgnoreCase("FreeCustomBuild") || cmd.getName().equalsIgnoreCase("KingdomFCB") || cmd.getName().equalsIgnoreCase("KDFCB")) {
            sender.sendMessage("§b-------- §3♛ KingdomFCB ♛§b --------");
            sender.sendMessage("§3Je maakt gebruik van KingdomFreeCustomBuild!");
            sender.sendMessage("§3Made by: Bram_Bouwer!");
            // The version shown is the static Kingdom.Version field, so the banner changes only
            // when that field does.
            sender.sendMessage("§3Version: §b"+Kingdom.Version);
            sender.sendMessage("§b-------- §3♛ KingdomFCB ♛§b --------");

        }
        return true;
    }
}
