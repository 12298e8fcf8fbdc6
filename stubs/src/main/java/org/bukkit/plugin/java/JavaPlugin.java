// Stand-in of the Bukkit API (not the real Bukkit): the base of a plug-in's main class.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {

	private PluginDescriptionFile description;
	private File dataFolder;
	private final Map<String, PluginCommand> commands = new LinkedHashMap<String, PluginCommand>();

	/** Called by the server once it has made the plug-in, before onEnable. */
	public final void init(PluginDescriptionFile description, File dataFolder) {
		this.description = description;
		this.dataFolder = dataFolder;
		for (Map.Entry<String, Map<?, ?>> e : description.getCommands().entrySet()) {
			Object usage = e.getValue().get("usage");
			commands.put(e.getKey().toLowerCase(), new PluginCommand(e.getKey(), usage == null ? null : usage.toString()));
		}
	}

	public String getName() {
		return description.getName();
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}

	public File getDataFolder() {
		return dataFolder;
	}

	/** The command plugin.yml declares under that name, case ignored; null for any other name. */
	public PluginCommand getCommand(String name) {
		return commands.get(name.toLowerCase());
	}

	public void onEnable() {
	}

	/** Called by the server when it stops. */
	public void onDisable() {
	}
}
