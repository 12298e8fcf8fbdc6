// Stand-in of the Bukkit API (not the real Bukkit).
package org.bukkit.scoreboard;

public enum DisplaySlot {
	SIDEBAR
}
