// Stand-in of WorldGuard (not the real WorldGuard): a region is a box from x1 z1 to x2 z2 at every height.
package com.sk89q.worldguard.protection.regions;

import org.bukkit.Location;

public class ProtectedRegion {

	private final String id;
	private final int minX;
	private final int minZ;
	private final int maxX;
	private final int maxZ;

	public ProtectedRegion(String id, int x1, int z1, int x2, int z2) {
		this.id = id;
		this.minX = Math.min(x1, x2);
		this.minZ = Math.min(z1, z2);
		this.maxX = Math.max(x1, x2);
		this.maxZ = Math.max(z1, z2);
	}

	public String getId() {
		return id;
	}

	/** Whether the block the location lies in is inside the box. */
	public boolean contains(Location location) {
		int x = (int) Math.floor(location.getX());
		int z = (int) Math.floor(location.getZ());
		return x >= minX && x <= maxX && z >= minZ && z <= maxZ;
	}
}
