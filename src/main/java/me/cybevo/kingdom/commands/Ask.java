/*
 * Handles the ask command for a player standing in a world listed in Kingdom.wereldlist: a player
 * whose kingdom is "Zwerver" names an online player, and if that player's stored rank is "Koning",
 * both of them get a configured message. Player data is read from the KingdomData store under keys
 * "Players.<uuid>" and "Kingdoms.<name>". Every message text comes from the InstellingenData
 * store, with "&" turned into "§" and placeholders such as <kingdom> and <rank> filled in. Nothing
 * is written back; the command only sends messages.
 */
package me.cybevo.kingdom.commands;

import me.cybevo.kingdom.Kingdom;
import me.cybevo.kingdom.data.InstellingenData;
import me.cybevo.kingdom.data.KingdomData;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Ask implements CommandExecutor {
    /**
     * Both stores are fetched once when the class loads and are shared by every call.
     */
    public static KingdomData KingdomD = KingdomData.getInstance();
    public static InstellingenData InstellingenD = InstellingenData.getInstance();

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (sender instanceof Player) {
            Player p = (Player) sender;
            // A player outside the listed worlds gets no reply at all.
            if (Kingdom.wereldlist.contains(p.getLocation().getWorld().getName())) {
                // Oorlog and Kleur take two lookups: the player's kingdom name is read first, then
                // that kingdom's own entry. These five values fill the placeholders in every reply
                // below.
                String Oorlog = KingdomD.getData().getString("Kingdoms." + KingdomD.getData().getString("Players." + p.getUniqueId() + ".Kingdom") + ".Oorlog");
                String Rank = KingdomD.getData().getString("Players." + p.getUniqueId() + ".Rank");
                String Kleur = KingdomD.getData().getString("Kingdoms." + KingdomD.getData().getString("Players." + p.getUniqueId() + ".Kingdom") + ".Kleur");
                String kingdom = KingdomD.getData().getString("Players." + p.getUniqueId() + ".Kingdom");
                String Prefix = KingdomD.getData().getString("Players." + p.getUniqueId() + ".Prefix");
                    if (cmd.getName().equalsIgnoreCase("ask")) {
                        if (args.length < 1) {
                            p.sendMessage(InstellingenD.getData().getString("Message.Command.Ask.Use").replaceAll("&", "§").replaceAll("<oorlog>", Oorlog).replaceAll("<speler>", p.getName()).replaceAll("<kingdom>", kingdom).replaceAll("<kleur>", Kleur).replaceAll("<rank>", Rank).replaceAll("<prefix>", Prefix));
                        } else {
                            // Bukkit.getPlayer matches only online players, so naming someone who
                            // is offline gives null.
                            Player target = Bukkit.getPlayer(args[0]);
                            if (target == null) {
                                sender.sendMessage(InstellingenD.getData().getString("Message.Command.NoPlayerFound").replaceAll("&", "§").replaceAll("<oorlog>", Oorlog).replaceAll("<speler>", p.getName()).replaceAll("<kingdom>", kingdom).replaceAll("<kleur>", Kleur).replaceAll("<rank>", Rank).replaceAll("<prefix>", Prefix));
                                return true;
                            }
                            // Only a player whose kingdom is "Zwerver", compared ignoring case,
                            // can ask. A player in any other kingdom gets the AlreadyKingdom
                            // message.
                            if (KingdomD.getData().getString("Players." + p.getUniqueId() + ".Kingdom").equalsIgnoreCase("Zwerver")) {
                                if (KingdomD.getData().getString("Players." + target.getUniqueId() + ".Rank").equalsIgnoreCase("Koning")) {
                                    // Here <speler> is the target's name, while in the message to
                                    // the target it is the asker's name. The other placeholders
                                    // carry the asker's own kingdom, colour, rank and prefix in
                                    // both messages.
                                    p.sendMessage(InstellingenD.getData().getString("Message.Command.Ask.Successful.Zwerver").replaceAll("&", "§").replaceAll("<oorlog>", Oorlog).replaceAll("<speler>", target.getName()).replaceAll("<kingdom>", kingdom).replaceAll("<kleur>", Kleur).replaceAll("<rank>", Rank).replaceAll("<prefix>", Prefix));
                                    target.sendMessage(InstellingenD.getData().getString("Message.Command.Ask.Successful.King").replaceAll("&", "§").replaceAll("<oorlog>", Oorlog).replaceAll("<speler>", p.getName()).replaceAll("<kingdom>", kingdom).replaceAll("<kleur>", Kleur).replaceAll("<rank>", Rank).replaceAll("<prefix>", Prefix));
                                } else {
                                    p.sendMessage(InstellingenD.getData().getString("Message.Command.Ask.NoKing").replaceAll("&", "§").replaceAll("<oorlog>", Oorlog).replaceAll("<speler>", p.getName()).replaceAll("<kingdom>", kingdom).replaceAll("<kleur>", Kleur).replaceAll("<rank>", Rank).replaceAll("<prefix>", Prefix));
                                }
                            } else {
                                p.sendMessage(InstellingenD.getData().getString("Message.Command.Ask.AlreadyKingdom").replaceAll("&", "§").replaceAll("<oorlog>", Oorlog).replaceAll("<speler>", p.getName()).replaceAll("<kingdom>", kingdom).replaceAll("<kleur>", Kleur).replaceAll("<rank>", Rank).replaceAll("<prefix>", Prefix));
                            }
                        }
                    }
                }
            } else {
            // The console and other non-player senders get this fixed text instead.
            sender.sendMessage("§cDit commando kan enkel worden uitgevoerd door een speler!");
            }
        return false;
    }
}
