// Stand-in of the Bukkit API (not the real Bukkit): the server's state, its players, worlds, plug-ins,
// scheduler and scoreboards. Everything it prints goes to one stream.
package org.bukkit;

import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;

public class Server {

	private final PrintStream out;
	private final PluginManager pluginManager = new PluginManager(this);
	private final BukkitScheduler scheduler = new BukkitScheduler(this);
	private final ScoreboardManager scoreboardManager = new ScoreboardManager();
	private final Map<String, Player> online = new LinkedHashMap<String, Player>();
	private final Map<String, World> worlds = new LinkedHashMap<String, World>();
	private final Map<String, Set<String>> permissions = new LinkedHashMap<String, Set<String>>();
	private final Set<String> ops = new HashSet<String>();

	public Server(PrintStream out) {
		this.out = out;
	}

	/** Prints one output line, e.g. "[Anna] hallo". */
	public void print(String who, String text) {
		line("[" + who + "] " + text);
	}

	/** Prints a line as it is, such as one slot of an opened inventory. */
	public void line(String text) {
		out.println(text);
	}

	/** Prints an exception the plug-in threw, with its stack trace; the server goes on. */
	public void report(Throwable e) {
		out.print("[server] error: ");
		e.printStackTrace(out);
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public ScoreboardManager getScoreboardManager() {
		return scoreboardManager;
	}

	public Collection<? extends Player> getOnlinePlayers() {
		return new ArrayList<Player>(online.values());
	}

	public Player getPlayer(String name) {
		return name == null ? null : online.get(name.toLowerCase());
	}

	public Player getPlayer(UUID id) {
		for (Player p : online.values()) {
			if (p.getUniqueId().equals(id)) {
				return p;
			}
		}
		return null;
	}

	/** The stable id of a player name, as an offline-mode server makes it. */
	public static UUID uuidOf(String name) {
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
	}

	public World getWorld(String name) {
		return worlds.get(name);
	}

	/** The world of that name, made (spawn 0 64 0) on first use. */
	public World getOrCreateWorld(String name) {
		World w = worlds.get(name);
		if (w == null) {
			w = new World(name);
			worlds.put(name, w);
		}
		return w;
	}

	public void addOnline(Player p) {
		online.put(p.getName().toLowerCase(), p);
	}

	public void removeOnline(Player p) {
		online.remove(p.getName().toLowerCase());
	}

	public void addPermission(String name, String node) {
		Set<String> set = permissions.get(name.toLowerCase());
		if (set == null) {
			set = new HashSet<String>();
			permissions.put(name.toLowerCase(), set);
		}
		set.add(node.toLowerCase());
	}

	public void setOp(String name) {
		ops.add(name.toLowerCase());
	}

	public boolean hasPermission(String name, String node) {
		Set<String> set = permissions.get(name.toLowerCase());
		return ops.contains(name.toLowerCase()) || (set != null && set.contains(node.toLowerCase()));
	}
}
