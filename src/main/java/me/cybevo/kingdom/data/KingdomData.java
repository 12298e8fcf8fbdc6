package me.cybevo.kingdom.data;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

/**
 * The players' and kingdoms' data in data.yml. There is one instance, made when the class loads;
 * it holds data only after setup.
 */
public class KingdomData {

	private static KingdomData instance = new KingdomData();

	private File dfile;
	private FileConfiguration data;

	public static KingdomData getInstance() {
		return instance;
	}

	/** Makes the plugin's folder and data.yml if missing, and reads the file. */
	public void setup(Plugin p) {
		if (!p.getDataFolder().exists()) {
			p.getDataFolder().mkdirs();
		}
		dfile = new File(p.getDataFolder(), "data.yml");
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

	/** Reads data.yml again; the defaults added since the start stay. */
	public void reloadData() {
		try {
			data.load(dfile);
		} catch (Exception e) {
			System.out.println(e);
		}
	}
}
