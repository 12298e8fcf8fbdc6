package me.cybevo.kingdom.data;

/**
 * The players' and kingdoms' data in data.yml. There is one instance, made when the class loads.
 */
public class KingdomData extends DataFile {

	private static KingdomData instance = new KingdomData();

	private KingdomData() {
		super("data.yml");
	}

	public static KingdomData getInstance() {
		return instance;
	}
}
