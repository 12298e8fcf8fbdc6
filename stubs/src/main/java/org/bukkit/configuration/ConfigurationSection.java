// Stand-in of the Bukkit API (not the real Bukkit): a section of a configuration.
package org.bukkit.configuration;

import java.util.Set;

public interface ConfigurationSection {

	/** The keys directly under this section (deep is not used by the plug-in). */
	Set<String> getKeys(boolean deep);
}
