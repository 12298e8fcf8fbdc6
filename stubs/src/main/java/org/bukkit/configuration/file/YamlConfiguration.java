// Stand-in of the Bukkit API (not the real Bukkit): a configuration kept as a YAML file, which
// SnakeYAML reads and writes.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

	/** The file's configuration; an empty one when the file can't be read. */
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		try {
			config.load(file);
		} catch (IOException e) {
			System.out.println(e);
		}
		return config;
	}

	@Override
	protected String saveToString() {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		options.setAllowUnicode(true);
		return new Yaml(options).dump(valuesToSave());
	}

	@Override
	protected Map<String, Object> loadFromString(String text) {
		Object loaded = new Yaml().load(text);
		return loaded instanceof Map ? sections((Map<?, ?>) loaded) : new LinkedHashMap<String, Object>();
	}

	/** The loaded map with text keys, each nested map a section too. */
	private static Map<String, Object> sections(Map<?, ?> map) {
		Map<String, Object> result = new LinkedHashMap<String, Object>();
		for (Map.Entry<?, ?> e : map.entrySet()) {
			Object value = e.getValue();
			result.put(String.valueOf(e.getKey()), value instanceof Map ? sections((Map<?, ?>) value) : value);
		}
		return result;
	}
}
