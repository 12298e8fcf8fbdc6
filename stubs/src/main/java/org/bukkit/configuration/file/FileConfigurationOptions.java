// Stand-in of the Bukkit API (not the real Bukkit).
package org.bukkit.configuration.file;

public class FileConfigurationOptions {

	private boolean copyDefaults;

	public boolean copyDefaults() {
		return copyDefaults;
	}

	/** With true, saving also writes the default of every key that holds no value. */
	public FileConfigurationOptions copyDefaults(boolean value) {
		copyDefaults = value;
		return this;
	}
}
