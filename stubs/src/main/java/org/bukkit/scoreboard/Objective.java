// Stand-in of the Bukkit API (not the real Bukkit): a titled list of entries with their scores.
package org.bukkit.scoreboard;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Objective {

	private String displayName = "";
	private DisplaySlot displaySlot;
	private final Map<String, Score> scores = new LinkedHashMap<String, Score>();

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public DisplaySlot getDisplaySlot() {
		return displaySlot;
	}

	public void setDisplaySlot(DisplaySlot displaySlot) {
		this.displaySlot = displaySlot;
	}

	public Score getScore(String entry) {
		Score s = scores.get(entry);
		if (s == null) {
			s = new Score();
			scores.put(entry, s);
		}
		return s;
	}

	void reset(String entry) {
		scores.remove(entry);
	}

	/** The entries, highest score first. */
	public List<String> getEntries() {
		List<String> entries = new ArrayList<String>(scores.keySet());
		entries.sort((a, b) -> scores.get(b).getScore() - scores.get(a).getScore());
		return entries;
	}
}
