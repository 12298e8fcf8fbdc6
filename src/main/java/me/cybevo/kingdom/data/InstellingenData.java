package me.cybevo.kingdom.data;

/**
 * The settings and messages in instellingen.yml. There is one instance, made when the class loads.
 */
public class InstellingenData extends DataFile {

	private static InstellingenData instance = new InstellingenData();

	private InstellingenData() {
		super("instellingen.yml");
	}

	public static InstellingenData getInstance() {
		return instance;
	}
}
