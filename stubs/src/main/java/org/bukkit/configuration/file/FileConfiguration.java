// Stand-in of the Bukkit API (not the real Bukkit): values under dotted paths ("a.b.c" is key c in
// section b in section a), with defaults that answer while a key holds no value.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.configuration.ConfigurationSection;

public abstract class FileConfiguration {

	private Map<String, Object> values = new LinkedHashMap<String, Object>();
	private final Map<String, Object> defaults = new LinkedHashMap<String, Object>();
	private final FileConfigurationOptions options = new FileConfigurationOptions();

	public FileConfigurationOptions options() {
		return options;
	}

	/** The value at the path, else its default, else null. */
	public Object get(String path) {
		Object value = find(values, path);
		return value != null ? value : find(defaults, path);
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null || value instanceof Map ? null : value.toString();
	}

	/** The text at the path, else def. */
	public String getString(String path, String def) {
		String value = getString(path);
		return value == null ? def : value;
	}

	/** Any number as an int; 0 when absent. */
	public int getInt(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public boolean getBoolean(String path) {
		Object value = get(path);
		return value instanceof Boolean && (Boolean) value;
	}

	/** A new list of the entries as text; empty when absent. */
	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<String>();
		Object value = get(path);
		if (value instanceof List) {
			for (Object o : (List<?>) value) {
				if (o != null) {
					list.add(o.toString());
				}
			}
		}
		return list;
	}

	/** The section at the path, else null; its keys are those held, and the defaults' too with copyDefaults. */
	@SuppressWarnings("unchecked")
	public ConfigurationSection getConfigurationSection(String path) {
		final Object held = find(values, path);
		final Object fallback = options.copyDefaults() ? find(defaults, path) : null;
		if (!(held instanceof Map) && !(fallback instanceof Map)) {
			return null;
		}
		return deep -> {
			Set<String> keys = new LinkedHashSet<String>();
			for (Object section : new Object[] { fallback, held }) {
				if (section instanceof Map) {
					keys.addAll(((Map<String, ?>) section).keySet());
				}
			}
			return keys;
		};
	}

	/** Stores the value, making the sections on the way; null removes the key. */
	public void set(String path, Object value) {
		put(values, path, value);
	}

	public void addDefault(String path, Object value) {
		put(defaults, path, value);
	}

	public void save(File file) throws IOException {
		java.nio.file.Files.write(file.toPath(), saveToString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
	}

	/** Reads the file again: its values replace those held; defaults stay. */
	public void load(File file) throws IOException {
		values = loadFromString(new String(java.nio.file.Files.readAllBytes(file.toPath()), java.nio.charset.StandardCharsets.UTF_8));
	}

	/** The values to write: with copyDefaults, the defaults of the keys that hold no value too. */
	protected Map<String, Object> valuesToSave() {
		return options.copyDefaults() ? merge(defaults, values) : values;
	}

	protected abstract String saveToString();

	protected abstract Map<String, Object> loadFromString(String text);

	@SuppressWarnings("unchecked")
	private static Map<String, Object> merge(Map<String, Object> under, Map<String, Object> over) {
		Map<String, Object> result = new LinkedHashMap<String, Object>(under);
		for (Map.Entry<String, Object> e : over.entrySet()) {
			Object below = result.get(e.getKey());
			if (below instanceof Map && e.getValue() instanceof Map) {
				result.put(e.getKey(), merge((Map<String, Object>) below, (Map<String, Object>) e.getValue()));
			} else {
				result.put(e.getKey(), e.getValue());
			}
		}
		return result;
	}

	private static Object find(Map<String, Object> root, String path) {
		Object at = root;
		for (String key : path.split("\\.", -1)) {
			if (!(at instanceof Map)) {
				return null;
			}
			at = ((Map<?, ?>) at).get(key);
		}
		return at;
	}

	@SuppressWarnings("unchecked")
	private static void put(Map<String, Object> root, String path, Object value) {
		String[] keys = path.split("\\.", -1);
		Map<String, Object> section = root;
		for (int i = 0; i < keys.length - 1; i++) {
			Object next = section.get(keys[i]);
			if (!(next instanceof Map)) {
				if (value == null) {
					return;
				}
				next = new LinkedHashMap<String, Object>();
				section.put(keys[i], next);
			}
			section = (Map<String, Object>) next;
		}
		if (value == null) {
			section.remove(keys[keys.length - 1]);
		} else {
			section.put(keys[keys.length - 1], value);
		}
	}
}
