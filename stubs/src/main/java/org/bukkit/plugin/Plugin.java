// Stand-in of the Bukkit API (not the real Bukkit).
package org.bukkit.plugin;

import java.io.File;

public interface Plugin {

	String getName();

	File getDataFolder();
}
