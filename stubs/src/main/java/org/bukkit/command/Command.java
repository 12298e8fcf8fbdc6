// Stand-in of the Bukkit API (not the real Bukkit): a command as plugin.yml names it.
package org.bukkit.command;

public abstract class Command {

	private final String name;
	private final String usage;

	protected Command(String name, String usage) {
		this.name = name;
		this.usage = usage;
	}

	public String getName() {
		return name;
	}

	/** plugin.yml's usage, or "/<name>"; "<command>" in it stands for the typed label. */
	public String getUsage() {
		return usage == null ? "/" + name : usage;
	}
}
