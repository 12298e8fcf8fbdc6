/*
 * Shows any sender, including the console, an online target's kingdom, rank and stored play time,
 * read from KingdomData under "Players.<uuid>". It only reads data and always returns true.
 */
package me.cybevo.kingdom.commands;

import me.cybevo.kingdom.data.InstellingenData;
import me.cybevo.kingdom.data.KingdomData;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Check implements CommandExecutor {
    public static KingdomData KingdomD = KingdomData.getInstance();
    public static InstellingenData InstellingenD = InstellingenData.getInstance();

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (cmd.getName().equalsIgnoreCase("Check")) {
            if (args.length < 1) {
                sender.sendMessage("§cGebruik: /check <target>");
                return true;
            } else {
                // Only online players can be found, so naming an offline player gives the
                // NoPlayerFound message.
                Player target = Bukkit.getPlayer(args[0]);
                if (target == null) {
                    // Only "&" is converted here, because the sender may not be a player and there
                    // are no player values to fill the placeholders.
                    sender.sendMessage(InstellingenD.getData().getString("Message.Command.NoPlayerFound").replaceAll("&", "§"));
                    return true;
                }
                sender.sendMessage("§5------------------------------");
                sender.sendMessage("§c" + target.getName() + "§6 zit in kingdom §7[§f" + KingdomD.getData().getString("Players." + target.getUniqueId() + ".Kingdom") + "§7] §6en heeft de rang §7[§f" + KingdomD.getData().getString("Players." + target.getUniqueId() + ".Rank") + "§7]§6.");
                // The four time parts are shown as stored, not recomputed. getInt gives 0 for a
                // missing key, so a player with no time record shows all zeros.
                sender.sendMessage("§6Speeltijd: §c" + KingdomD.getData().getInt("Players." + target.getUniqueId() + ".Time.Dagen") + " §6dagen, §c" + KingdomD.getData().getInt("Players." + target.getUniqueId() + ".Time.Uren") + " §6uren , §c" + KingdomD.getData().getInt("Players." + target.getUniqueId() + ".Time.Minuten") + " §6minuten, §c" + KingdomD.getData().getInt("Players." + target.getUniqueId() + ".Time.Seconden") + " §6seconden.");
                sender.sendMessage("§5------------------------------");
            }
        }
        return true;
    }
}
