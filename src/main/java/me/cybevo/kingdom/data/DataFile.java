package me.cybevo.kingdom.data;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

/**
 * A YAML file in the plugin's folder: KingdomData's data.yml and InstellingenData's
 * instellingen.yml. It holds data only after setup.
 */
public abstract class DataFile {

	private final String name;
	private File dfile;
	private FileConfiguration data;

	protected DataFile(String name) {
		this.name = name;
	}

	/** Makes the plugin's folder and the file if missing, and reads the file. */
	public void setup(Plugin p) {
		if (!p.getDataFolder().exists()) {
			p.getDataFolder().mkdirs();
		}
		dfile = new File(p.getDataFolder(), name);
		if (!dfile.exists()) {
			try {
				dfile.createNewFile();
			} catch (IOException e) {
				System.out.println(e);
			}
		}
		data = YamlConfiguration.loadConfiguration(dfile);
	}

	public FileConfiguration getData() {
		return data;
	}

	public void saveData() {
		try {
			data.save(dfile);
		} catch (IOException e) {
			System.out.println(e);
		}
	}

	/** Reads the file again; the defaults added since the start stay. */
	public void reloadData() {
		try {
			data.load(dfile);
		} catch (Exception e) {
			System.out.println(e);
		}
	}
}
