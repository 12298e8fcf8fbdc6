// Stand-in of a Minecraft server (not a real server): it loads plug-ins from their plugin.yml, with the
// WorldGuard stand-in first, and reads console lines that act as players (see the README):
//   java -jar stubs/target/kingdomfcb-stubs.jar target/KingdomFCB.jar < lines.txt
package stubserver;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.PrepareItemCraftEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.CraftingInventory;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;

import com.sk89q.worldguard.bukkit.WorldGuardPlugin;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;

public class ConsoleServer {

	private final File root;
	private final Server server;
	private final Set<String> played = new HashSet<String>();
	private final File players;
	private final CommandSender console = new CommandSender() {
		public void sendMessage(String message) {
			server.print("console", message);
		}

		public boolean hasPermission(String node) {
			return true;
		}

		public String getName() {
			return "CONSOLE";
		}
	};

	/**
	 * A server whose plug-ins keep their data under root/plugins/, with the world "world"; the
	 * names of the players who have joined are kept in root/players.txt, as a server keeps its
	 * player data.
	 */
	public ConsoleServer(File root, PrintStream out) throws IOException {
		this.root = root;
		this.players = new File(root, "players.txt");
		if (players.exists()) {
			played.addAll(Files.readAllLines(players.toPath(), StandardCharsets.UTF_8));
		}
		this.server = new Server(out);
		Bukkit.setServer(server);
		server.getOrCreateWorld("world");
		enable(new WorldGuardPlugin(), new PluginDescriptionFile("WorldGuard", WorldGuardPlugin.class.getName(), "stand-in"));
	}

	/** Loads the plug-in whose plugin.yml the class loader holds, and enables it. */
	public void loadPlugin(ClassLoader loader) throws Exception {
		PluginDescriptionFile description;
		try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
			description = new PluginDescriptionFile(in);
		}
		// Each dependency must be enabled already, so its jar must be named earlier on the command
		// line (WorldGuard always is); Bukkit instead orders loading by depend.
		for (String dependency : description.getDepend()) {
			if (server.getPluginManager().getPlugin(dependency) == null) {
				server.print("server", "cannot load " + description.getName() + ": it depends on " + dependency);
				return;
			}
		}
		JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
		enable(plugin, description);
	}

	private void enable(JavaPlugin plugin, PluginDescriptionFile description) {
		plugin.init(description, new File(root, "plugins/" + description.getName()));
		server.getPluginManager().addPlugin(plugin);
		try {
			plugin.onEnable();
		} catch (RuntimeException e) {
			server.report(e);
		}
		server.getScheduler().runPending();
	}

	/** Carries out one console line; then the one-off tasks run. */
	public void handle(String line) {
		String[] w = line.trim().split("\\s+");
		if (line.trim().isEmpty() || w[0].startsWith("#")) {
			return;
		}
		try {
			act(w, line.trim());
		} catch (RuntimeException e) {
			server.print("server", "cannot read: " + line.trim() + " (" + e + ")");
		}
		server.getScheduler().runPending();
	}

	private void act(String[] w, String line) {
		switch (w[0]) {
		case "join":
			join(w[1]);
			return;
		case "op":
			server.setOp(w[1]);
			return;
		case "perm":
			server.addPermission(w[1], w[2]);
			return;
		case "console":
			command(console, w[1], Arrays.copyOfRange(w, 2, w.length));
			return;
		case "region":
			WorldGuardPlugin worldGuard = (WorldGuardPlugin) server.getPluginManager().getPlugin("WorldGuard");
			worldGuard.getRegionManager(server.getOrCreateWorld(w.length > 6 ? w[6] : "world")).addRegion(new ProtectedRegion(w[1],
					Integer.parseInt(w[2]), Integer.parseInt(w[3]), Integer.parseInt(w[4]), Integer.parseInt(w[5])));
			return;
		case "tick":
			server.getScheduler().tick(Long.parseLong(w[1]));
			return;
		default:
		}
		Player p = server.getPlayer(w[1]);
		if (p == null) {
			server.print("server", w[1] + " is not online");
			return;
		}
		switch (w[0]) {
		case "quit":
			PlayerQuitEvent quit = new PlayerQuitEvent(p, "§e" + p.getName() + " left the game");
			server.getPluginManager().callEvent(quit);
			if (quit.getQuitMessage() != null) {
				server.print("server", quit.getQuitMessage());
			}
			server.removeOnline(p);
			break;
		case "cmd":
			command(p, w[2], Arrays.copyOfRange(w, 3, w.length));
			break;
		case "chat":
			String[] parts = line.split("\\s+", 3);
			String text = parts.length > 2 ? parts[2] : "";
			// The chat event is called on the console thread, while Bukkit usually calls
			// AsyncPlayerChatEvent from another thread; the line then goes to each online player
			// in one fixed format.
			if (call(p, "chat", new AsyncPlayerChatEvent(p, text))) {
				for (Player to : server.getOnlinePlayers()) {
					to.sendMessage("<" + p.getName() + "> " + text);
				}
			}
			break;
		case "move":
			Location to = new Location(w.length > 5 ? server.getOrCreateWorld(w[5]) : p.getWorld(),
					Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]));
			if (call(p, "move", new PlayerMoveEvent(p))) {
				p.setLocation(to);
			}
			break;
		case "break":
			call(p, "break", new BlockBreakEvent(block(p, w), p));
			break;
		case "place":
			call(p, "place", new BlockPlaceEvent(block(p, w), p));
			break;
		case "craft":
			// With no material the grid forms no recipe: no Recipe, an empty result slot.
			ItemStack result = w.length > 2 ? new ItemStack(Material.valueOf(w[2].toUpperCase())) : null;
			CraftingInventory grid = new CraftingInventory(result);
			server.getPluginManager().callEvent(new PrepareItemCraftEvent(result == null ? null : new Recipe(result), grid));
			p.sendMessage("craft: " + (grid.getResult() == null ? "empty" : grid.getResult().getType()));
			break;
		case "click":
			Inventory top = p.getOpenInventory().getTopInventory();
			int slot = Integer.parseInt(w[2]);
			// A slot past the top inventory gives no item here, where on a server it falls in the
			// player's own inventory below.
			call(p, "click", new InventoryClickEvent(p, slot < top.getSize() ? top.getItem(slot) : null));
			break;
		case "damage":
			Player victim = server.getPlayer(w[2]);
			if (victim == null) {
				server.print("server", w[2] + " is not online");
				return;
			}
			call(p, "damage", new EntityDamageByEntityEvent(p, victim));
			break;
		case "respawn":
			// As on a server, one without a bed respawns at the spawn of the first world.
			PlayerRespawnEvent respawn = new PlayerRespawnEvent(p, server.getOrCreateWorld("world").getSpawnLocation());
			server.getPluginManager().callEvent(respawn);
			p.teleport(respawn.getRespawnLocation());
			break;
		case "board":
			p.sendMessage("list name: " + p.getPlayerListName());
			p.sendMessage("display name: " + p.getDisplayName());
			Objective sidebar = p.getScoreboard().getObjective(DisplaySlot.SIDEBAR);
			p.sendMessage("sidebar: " + (sidebar == null ? "none" : sidebar.getDisplayName()));
			if (sidebar != null) {
				for (String entry : sidebar.getEntries()) {
					server.line("  " + entry);
				}
			}
			break;
		default:
			server.print("server", "cannot read: " + line);
		}
	}

	private void join(String name) {
		if (server.getPlayer(name) != null) {
			server.print("server", name + " is online already");
			return;
		}
		// Names are kept lower-cased, so "Alex" joining after "alex" counts as having played
		// before; a server keeps this by UUID.
		boolean playedBefore = !played.add(name.toLowerCase());
		if (!playedBefore) {
			try {
				Files.write(players.toPath(), played, StandardCharsets.UTF_8);
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
		// Each join starts at the world's spawn, even for a returning player, whom a server puts
		// back where he left.
		Player p = new Player(server, name, server.getOrCreateWorld("world").getSpawnLocation(), playedBefore);
		server.addOnline(p);
		PlayerJoinEvent join = new PlayerJoinEvent(p, "§e" + name + " joined the game");
		server.getPluginManager().callEvent(join);
		if (join.getJoinMessage() != null) {
			server.print("server", join.getJoinMessage());
		}
	}

	/** The block of the material at x y z in p's world, when given, else where p stands. */
	private Block block(Player p, String[] w) {
		return new Block(Material.valueOf(w[2].toUpperCase()), w.length > 5 ? new Location(p.getWorld(),
				Double.parseDouble(w[3]), Double.parseDouble(w[4]), Double.parseDouble(w[5])) : p.getLocation());
	}

	/** Calls the event and tells whether it went through; the sender is told either way. */
	private boolean call(Player p, String what, Event event) {
		server.getPluginManager().callEvent(event);
		boolean done = !((Cancellable) event).isCancelled();
		server.print(p.getName(), done ? what + ": done" : "cancelled: " + what);
		return done;
	}

	private void command(CommandSender sender, String label, String[] args) {
		for (Plugin plugin : server.getPluginManager().getPlugins()) {
			PluginCommand command = ((JavaPlugin) plugin).getCommand(label);
			if (command != null) {
				try {
					if (!command.getExecutor().onCommand(sender, command, label, args)) {
						sender.sendMessage(command.getUsage().replace("<command>", label));
					}
				} catch (RuntimeException e) {
					server.report(e);
				}
				return;
			}
		}
		sender.sendMessage("Unknown command. Type \"/help\" for help.");
	}

	/** Stops the server: each plug-in is disabled. */
	public void stop() {
		// Plug-ins are disabled in load order, WorldGuard first, where Bukkit disables them in
		// reverse order.
		for (Plugin plugin : server.getPluginManager().getPlugins()) {
			try {
				((JavaPlugin) plugin).onDisable();
			} catch (RuntimeException e) {
				server.report(e);
			}
		}
	}

	/**
	 * Loads each plug-in jar named, then carries out the lines of standard input until it ends,
	 * and stops.
	 */
	public static void main(String[] args) throws Exception {
		PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8");
		ConsoleServer console = new ConsoleServer(new File("."), out);
		for (String jar : args) {
			console.loadPlugin(new URLClassLoader(new URL[] { new File(jar).toURI().toURL() }, ConsoleServer.class.getClassLoader()));
		}
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			console.handle(line);
		}
		console.stop();
	}
}
