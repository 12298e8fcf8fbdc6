/*
 * Handles the Create command, letting a kingdomless player found a kingdom named by the first
 * argument and coloured by the second. After the permission and argument checks, the name is
 * claimed through a configuration default, and only when the stored Koning then matches the player
 * are the kingdom's spawn, war state, colour and the player's rank, kingdom and chat channel
 * written and saved. Every reply is a template from InstellingenData, with & turned into § and the
 * placeholders filled from values read at the start.
 */
package me.cybevo.kingdom.Commands;

import java.util.ArrayList;
import java.util.List;

import me.cybevo.kingdom.data.InstellingenData;
import me.cybevo.kingdom.data.KingdomData;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Create implements CommandExecutor {
    /**
     * Both data holders are fetched once, when the class is initialised, and are shared by every
     * call.
     */
    public static KingdomData KingdomD = KingdomData.getInstance();
    public static InstellingenData InstellingenD = InstellingenData.getInstance();

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        Player p = (Player)sender;
        // The player's kingdom name is read first and then used as a key under Kingdoms to find
        // that kingdom's war state.
        String Oorlog = KingdomD.getData().getString("Kingdoms." + KingdomD.getData().getString("Players." + p.getUniqueId() + ".Kingdom") + ".Oorlog");
        String Rank = KingdomD.getData().getString("Players." + p.getUniqueId() + ".Rank");
        String Kleur = KingdomD.getData().getString("Kingdoms." + KingdomD.getData().getString("Players." + p.getUniqueId() + ".Kingdom") + ".Kleur");
        String Kingdom = KingdomD.getData().getString("Players." + p.getUniqueId() + ".Kingdom");
        String Prefix = KingdomD.getData().getString("Players." + p.getUniqueId() + ".Prefix");
        // Starts empty; the founder's name is the only entry it ever gets.
        List<String> Players = new ArrayList<>();
        if (cmd.getName().equalsIgnoreCase("Create")) {
            if (!sender.hasPermission("KingdomFCB.Create")) {
                p.sendMessage(InstellingenD.getData().getString("Message.Command.NoPermission").replaceAll("&", "§").replaceAll("<oorlog>", Oorlog).replaceAll("<speler>", p.getName()).replaceAll("<kingdom>", Kingdom).replaceAll("<kleur>", Kleur).replaceAll("<rank>", Rank).replaceAll("<prefix>", Prefix));
                return true;
            }
            // A dot is the path separator in Bukkit configuration paths, so a name such as "a.b"
            // would create nested sections instead of one kingdom key.
            if (args.length < 2 || args[0].indexOf('.') >= 0) {
                p.sendMessage(InstellingenD.getData().getString("Message.Command.Create.Use").replaceAll("&", "§").replaceAll("<oorlog>", Oorlog).replaceAll("<speler>", p.getName()).replaceAll("<kingdom>", Kingdom).replaceAll("<kleur>", Kleur).replaceAll("<rank>", Rank).replaceAll("<prefix>", Prefix));
                return true;
            }
            // Only a player whose kingdom is "Zwerver" (any case) gets past this; any other value
            // gets the AlreadyInKingdom reply.
            if (KingdomD.getData().getString("Players." + p.getUniqueId() + ".Kingdom").equalsIgnoreCase("Zwerver")) {
                KingdomD.getData().addDefault("Kingdoms." + args[0] + ".Koning", p.getName());
                KingdomD.saveData();
                // getString returns a stored Koning before the default just added, so for "Noord"
                // already held by Alice, Bob's default is ignored, "Alice" comes back and Bob gets
                // AlreadyCreate.
                if (KingdomD.getData().getString("Kingdoms." + args[0] + ".Koning").equalsIgnoreCase(p.getName())) {
                    // Stored, so the next founder's addDefault no longer decides who holds the name.
                    KingdomD.getData().set("Kingdoms." + args[0] + ".Koning", p.getName());
                    KingdomD.getData().set("Kingdoms." + args[0] + ".SpawnLocation.World", p.getLocation().getWorld().getName());
                    KingdomD.getData().set("Kingdoms." + args[0] + ".SpawnLocation.X", p.getLocation().getX());
                    KingdomD.getData().set("Kingdoms." + args[0] + ".SpawnLocation.Y", p.getLocation().getY());
                    KingdomD.getData().set("Kingdoms." + args[0] + ".SpawnLocation.Z", p.getLocation().getZ());
                    KingdomD.getData().set("Kingdoms." + args[0] + ".Oorlog", "Geen oorlog");
                    // The second argument becomes a colour code, so "c" is stored as "§c".
                    KingdomD.getData().set("Kingdoms." + args[0] + ".Kleur", "§" + args[1]);
                    KingdomD.getData().set("Players." + p.getUniqueId() + ".Chatchannel", args[0]);
                    KingdomD.getData().set("Players." + p.getUniqueId() + ".Rank", "Koning");
                    KingdomD.getData().set("Players." + p.getUniqueId() + ".Kingdom", args[0]);
                    KingdomD.getData().set("Kingdoms." + args[0] + ".Spelers", Players);
                    Players.add(p.getName());
                    KingdomD.saveData();
                    // Only <kingdom> uses the new name; Kleur, Rank and the other placeholders
                    // still hold what was read before this update.
                    p.sendMessage(InstellingenD.getData().getString("Message.Command.Create.Successful").replaceAll("&", "§").replaceAll("<oorlog>", Oorlog).replaceAll("<speler>", p.getName()).replaceAll("<kingdom>", args[0]).replaceAll("<kleur>", Kleur).replaceAll("<rank>", Rank).replaceAll("<prefix>", Prefix));
                    p.setPlayerListName("§" + args[1] + p.getName());
                } else {
                    p.sendMessage(InstellingenD.getData().getString("Message.Command.Create.AlreadyCreate").replaceAll("&", "§").replaceAll("<oorlog>", Oorlog).replaceAll("<speler>", p.getName()).replaceAll("<kingdom>", Kingdom).replaceAll("<kleur>", Kleur).replaceAll("<rank>", Rank).replaceAll("<prefix>", Prefix));
                }
            } else {
                p.sendMessage(InstellingenD.getData().getString("Message.Command.Create.AlreadyInKingdom").replaceAll("&", "§").replaceAll("<oorlog>", Oorlog).replaceAll("<speler>", p.getName()).replaceAll("<kingdom>", Kingdom).replaceAll("<kleur>", Kleur).replaceAll("<rank>", Rank).replaceAll("<prefix>", Prefix));
            }
        }
        // Returning true on every path means Bukkit never prints the command's usage text.
        return true;
    }
}
