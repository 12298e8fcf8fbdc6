// Stand-in of the Bukkit API (not the real Bukkit): a player known by name, online or not.
package org.bukkit;

import java.util.UUID;

public interface OfflinePlayer {

	UUID getUniqueId();

	String getName();
}
