// Stand-in of the Bukkit API (not the real Bukkit): the materials the plug-in names, with their 1.12 ids.
package org.bukkit;

public enum Material {

	AIR(0),
	STONE(1),
	WATER(8),
	STATIONARY_WATER(9),
	TNT(46),
	CHEST(54),
	WOODEN_DOOR(64),
	BEACON(138),
	TRAPPED_CHEST(146),
	BARRIER(166),
	IRON_SWORD(267),
	BOW(261),
	BREAD(297),
	GOLDEN_APPLE(322),
	BUCKET(325),
	WATER_BUCKET(326),
	REDSTONE(331),
	EMERALD(388),
	INK_SACK(351),
	SKULL_ITEM(397),
	NETHER_STAR(399),
	ENDER_PEARL(368);

	private final int id;

	Material(int id) {
		this.id = id;
	}

	/** The material with that id, or null. */
	public static Material getMaterial(int id) {
		for (Material m : values()) {
			if (m.id == id) {
				return m;
			}
		}
		return null;
	}
}
