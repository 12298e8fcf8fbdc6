// Stand-in of the Bukkit API (not the real Bukkit).
package org.bukkit.command;

public interface CommandExecutor {

	boolean onCommand(CommandSender sender, Command cmd, String label, String[] args);
}
