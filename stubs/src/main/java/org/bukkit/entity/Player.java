// Stand-in of the Bukkit API (not the real Bukkit): an online player. What the server shows him is printed
// as "[name] ...".
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.scoreboard.Scoreboard;

/**
 * Player is a class here; in Bukkit it is an interface that the server implements.
 */
public class Player implements CommandSender, Entity {

	private final Server server;
	private final String name;
	private final boolean playedBefore;
	private Location location;
	private String playerListName;
	private String displayName;
	private Scoreboard scoreboard;
	private Inventory open;
	private final Inventory inventory = new Inventory(36, "container.inventory");
	private final Inventory crafting = new Inventory(5, "container.crafting");

	public Player(Server server, String name, Location location, boolean playedBefore) {
		this.server = server;
		this.name = name;
		this.location = location;
		this.playedBefore = playedBefore;
		this.playerListName = name;
		this.displayName = name;
		this.scoreboard = server.getScoreboardManager().getMainScoreboard();
	}

	public UUID getUniqueId() {
		return Server.uuidOf(name);
	}

	public String getName() {
		return name;
	}

	public boolean hasPlayedBefore() {
		return playedBefore;
	}

	public Location getLocation() {
		return location;
	}

	/** Moves the player without a teleport, as walking does. */
	public void setLocation(Location location) {
		this.location = location;
	}

	public World getWorld() {
		return location.getWorld();
	}

	public void sendMessage(String message) {
		server.print(name, message);
	}

	public void sendTitle(String title, String subtitle) {
		server.print(name, "title: " + title + " | " + subtitle);
	}

	public boolean hasPermission(String node) {
		return server.hasPermission(name, node);
	}

	/**
	 * No PlayerTeleportEvent is fired and the result is always true; in Bukkit a listener can
	 * cancel the teleport and make it return false.
	 */
	public boolean teleport(Location to) {
		server.print(name, "teleport: " + to.getWorld().getName() + " " + to.getX() + " " + to.getY() + " " + to.getZ());
		location = to;
		return true;
	}

	public String getPlayerListName() {
		return playerListName;
	}

	public void setPlayerListName(String playerListName) {
		this.playerListName = playerListName;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public Scoreboard getScoreboard() {
		return scoreboard;
	}

	public void setScoreboard(Scoreboard scoreboard) {
		this.scoreboard = scoreboard;
	}

	public Inventory getInventory() {
		return inventory;
	}

	public void openInventory(Inventory inv) {
		open = inv;
		server.print(name, "opens: " + inv.getName());
		for (int i = 0; i < inv.getSize(); i++) {
			if (inv.getItem(i) != null) {
				String itemName = inv.getItem(i).getItemMeta().getDisplayName();
				server.line("  " + i + ": " + inv.getItem(i).getType() + (itemName == null ? "" : " " + itemName));
			}
		}
	}

	public void closeInventory() {
		if (open != null) {
			open = null;
			server.print(name, "closes inventory");
		}
	}

	/** The open inventory on top; with none open, the player's own crafting grid. */
	public InventoryView getOpenInventory() {
		return new InventoryView(open != null ? open : crafting);
	}
}
