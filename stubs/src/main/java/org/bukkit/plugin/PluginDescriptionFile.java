// Stand-in of the Bukkit API (not the real Bukkit): what plugin.yml says, read with SnakeYAML.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {

	private final String name;
	private final String main;
	private final String version;
	private final List<String> depend = new ArrayList<String>();
	private final Map<String, Map<?, ?>> commands = new LinkedHashMap<String, Map<?, ?>>();

	public PluginDescriptionFile(String name, String main, String version) {
		this.name = name;
		this.main = main;
		this.version = version;
	}

	public PluginDescriptionFile(InputStream in) {
		Map<?, ?> map = (Map<?, ?>) new Yaml().load(in);
		// A missing key turns into the text "null" here, where Bukkit's constructor throws
		// InvalidDescriptionException when name, main or version is missing.
		name = String.valueOf(map.get("name"));
		main = String.valueOf(map.get("main"));
		version = String.valueOf(map.get("version"));
		if (map.get("depend") instanceof List) {
			for (Object o : (List<?>) map.get("depend")) {
				depend.add(String.valueOf(o));
			}
		}
		if (map.get("commands") instanceof Map) {
			for (Map.Entry<?, ?> e : ((Map<?, ?>) map.get("commands")).entrySet()) {
				commands.put(String.valueOf(e.getKey()), e.getValue() instanceof Map ? (Map<?, ?>) e.getValue() : new LinkedHashMap<Object, Object>());
			}
		}
	}

	public String getName() {
		return name;
	}

	public String getMain() {
		return main;
	}

	public String getVersion() {
		return version;
	}

	public List<String> getDepend() {
		return depend;
	}

	/** Each command name with its settings (usage, ...). */
	public Map<String, Map<?, ?>> getCommands() {
		return commands;
	}
}
