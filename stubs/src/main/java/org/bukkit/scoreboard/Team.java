// Stand-in of the Bukkit API (not the real Bukkit): named entries sharing a prefix.
package org.bukkit.scoreboard;

import java.util.HashSet;
import java.util.Set;

public class Team {

	private final Set<String> entries = new HashSet<String>();
	private String prefix = "";

	public boolean hasEntry(String entry) {
		return entries.contains(entry);
	}

	public void addEntry(String entry) {
		entries.add(entry);
	}

	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}
}
