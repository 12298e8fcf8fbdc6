/*
 * Lets a player in a listed world view or change the chat channel stored under
 * "Players.<uuid>.Chatchannel". "current" reports the stored value. "join <name>" accepts the
 * player's own kingdom name, "RP", "GB" or "ALL", the last only with the KingdomFCB.Channel.ALL
 * permission. Each accepted choice is written to KingdomData and saved at once. Replies come from
 * InstellingenData templates whose placeholders are filled with the player's kingdom values and a
 * channel name.
 */
package me.cybevo.kingdom.commands;

import me.cybevo.kingdom.Kingdom;
import me.cybevo.kingdom.data.InstellingenData;
import me.cybevo.kingdom.data.KingdomData;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Channel implements CommandExecutor {
        public static KingdomData KingdomD = KingdomData.getInstance();
        public static InstellingenData InstellingenD = InstellingenData.getInstance();

    @Override
        public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (sender instanceof Player) {
            Player p = (Player) sender;
            // A player outside the listed worlds gets no reply.
            if (Kingdom.wereldlist.contains(p.getLocation().getWorld().getName())) {
                String Oorlog = KingdomD.getData().getString("Kingdoms." + KingdomD.getData().getString("Players." + p.getUniqueId() + ".Kingdom") + ".Oorlog");
                String Rank = KingdomD.getData().getString("Players." + p.getUniqueId() + ".Rank");
                String Kleur = KingdomD.getData().getString("Kingdoms." + KingdomD.getData().getString("Players." + p.getUniqueId() + ".Kingdom") + ".Kleur");
                String kingdom = KingdomD.getData().getString("Players." + p.getUniqueId() + ".Kingdom");
                String Prefix = KingdomD.getData().getString("Players." + p.getUniqueId() + ".Prefix");
                if (cmd.getName().equalsIgnoreCase("Channel")) {
                    // A bare /channel lists the two subcommands as fixed text, with no template
                    // lookup.
                    if (args.length == 0) {
                        p.sendMessage("§c/channel §fcurrent");
                        p.sendMessage("§c/channel §fjoin");
                    } else if (args[0].equalsIgnoreCase("Current")) {
                        p.sendMessage(InstellingenD.getData().getString("Message.Command.Channel.Current").replaceAll("&", "§").replaceAll("<channel>", KingdomD.getData().getString("Players." + p.getUniqueId() + ".Chatchannel")).replaceAll("<oorlog>", Oorlog).replaceAll("<speler>", p.getName()).replaceAll("<kingdom>", kingdom).replaceAll("<kleur>", Kleur).replaceAll("<rank>", Rank).replaceAll("<prefix>", Prefix).replaceAll("&", "§"));
                    } else if (args[0].equalsIgnoreCase("join")) {
                        // join needs exactly two arguments; "/channel join" alone or with extra
                        // words gets the Use message, which shows the current channel.
                        if (args.length == 2) {
                            // A player in the "Zwerver" kingdom cannot join any channel, not even
                            // RP or GB, and gets the ErrorKingdom message instead.
                            if (!KingdomD.getData().getString("Players." + p.getUniqueId() + ".Kingdom").equalsIgnoreCase("Zwerver")) {
                                // The kingdom-name match is tested first, so a kingdom whose name
                                // equals RP, GB or ALL, ignoring case, takes this branch.
                                if (args[1].equalsIgnoreCase(KingdomD.getData().getString("Players." + p.getUniqueId() + ".Kingdom"))) {
                                    p.sendMessage(InstellingenD.getData().getString("Message.Command.Channel.Kingdom").replaceAll("&", "§").replaceAll("<channel>", args[1]).replaceAll("<oorlog>", Oorlog).replaceAll("<speler>", p.getName()).replaceAll("<kingdom>", kingdom).replaceAll("<kleur>", Kleur).replaceAll("<rank>", Rank).replaceAll("<prefix>", Prefix).replaceAll("&", "§"));
                                    // The stored value is the kingdom name as read from the data,
                                    // not args[1]. Typing "noord" for a kingdom saved as "Noord"
                                    // stores "Noord".
                                    KingdomD.getData().set("Players." + p.getUniqueId() + ".Chatchannel", KingdomD.getData().getString("Players." + p.getUniqueId() + ".Kingdom"));
                                    // Saving after each change keeps the chosen channel on disk
                                    // straight away.
                                    KingdomD.saveData();
                                } else if (args[1].equalsIgnoreCase("RP")) {
                                    p.sendMessage(InstellingenD.getData().getString("Message.Command.Channel.RP").replaceAll("&", "§").replaceAll("<channel>", args[1]).replaceAll("<oorlog>", Oorlog).replaceAll("<speler>", p.getName()).replaceAll("<kingdom>", kingdom).replaceAll("<kleur>", Kleur).replaceAll("<rank>", Rank).replaceAll("<prefix>", Prefix).replaceAll("&", "§"));
                                    KingdomD.getData().set("Players." + p.getUniqueId() + ".Chatchannel", "RP");
                                    KingdomD.saveData();
                                } else if (args[1].equalsIgnoreCase("GB")) {
                                    p.sendMessage(InstellingenD.getData().getString("Message.Command.Channel.GB").replaceAll("&", "§").replaceAll("<channel>", args[1]).replaceAll("<oorlog>", Oorlog).replaceAll("<speler>", p.getName()).replaceAll("<kingdom>", kingdom).replaceAll("<kleur>", Kleur).replaceAll("<rank>", Rank).replaceAll("<prefix>", Prefix).replaceAll("&", "§"));
                                    KingdomD.getData().set("Players." + p.getUniqueId() + ".Chatchannel", "GB");
                                    KingdomD.saveData();
                                } else if (args[1].equalsIgnoreCase("ALL")) {
                                    // Without this permission the ALL choice sends nothing and
                                    // changes nothing.
                                    if (p.hasPermission("KingdomFCB.Channel.ALL")) {
                                        p.sendMessage(InstellingenD.getData().getString("Message.Command.Channel.ALL").replaceAll("&", "§").replaceAll("<channel>", args[1]).replaceAll("<oorlog>", Oorlog).replaceAll("<speler>", p.getName()).replaceAll("<kingdom>", kingdom).replaceAll("<kleur>", Kleur).replaceAll("<rank>", Rank).replaceAll("<prefix>", Prefix).replaceAll("&", "§"));
                                        KingdomD.getData().set("Players." + p.getUniqueId() + ".Chatchannel", "ALL");
                                        KingdomD.saveData();
                                    }
                                } else {
                                    // Any other channel name gets the List message, with the
                                    // current channel in <channel>.
                                    p.sendMessage(InstellingenD.getData().getString("Message.Command.Channel.List").replaceAll("&", "§").replaceAll("<channel>", KingdomD.getData().getString("Players." + p.getUniqueId() + ".Chatchannel")).replaceAll("<oorlog>", Oorlog).replaceAll("<speler>", p.getName()).replaceAll("<kingdom>", kingdom).replaceAll("<kleur>", Kleur).replaceAll("<rank>", Rank).replaceAll("<prefix>", Prefix).replaceAll("&", "§"));
                                }
                            } else {
                                p.sendMessage(InstellingenD.getData().getString("Message.Command.Channel.ErrorKingdom").replaceAll("&", "§").replaceAll("<channel>", KingdomD.getData().getString("Players." + p.getUniqueId() + ".Chatchannel")).replaceAll("<oorlog>", Oorlog).replaceAll("<speler>", p.getName()).replaceAll("<kingdom>", kingdom).replaceAll("<kleur>", Kleur).replaceAll("<rank>", Rank).replaceAll("<prefix>", Prefix));
                            }
                        } else {
                            p.sendMessage(InstellingenD.getData().getString("Message.Command.Channel.Use").replaceAll("&", "§").replaceAll("<channel>", KingdomD.getData().getString("Players." + p.getUniqueId() + ".Chatchannel")).replaceAll("<oorlog>", Oorlog).replaceAll("<speler>", p.getName()).replaceAll("<kingdom>", kingdom).replaceAll("<kleur>", Kleur).replaceAll("<rank>", Rank).replaceAll("<prefix>", Prefix).replaceAll("&", "§"));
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
