// Stand-in of WorldGuard (not the real WorldGuard): the regions of one world.
package com.sk89q.worldguard.protection.managers;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Location;

import com.sk89q.worldguard.protection.ApplicableRegionSet;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;

public class RegionManager {

	private final List<ProtectedRegion> regions = new ArrayList<ProtectedRegion>();

	public void addRegion(ProtectedRegion region) {
		regions.add(region);
	}

	/** The region of that id, case ignored; null when there is none. */
	public ProtectedRegion getRegion(String id) {
		for (ProtectedRegion region : regions) {
			if (region.getId().equalsIgnoreCase(id)) {
				return region;
			}
		}
		return null;
	}

	/** The regions that hold the location. */
	public ApplicableRegionSet getApplicableRegions(Location location) {
		Set<ProtectedRegion> set = new LinkedHashSet<ProtectedRegion>();
		for (ProtectedRegion region : regions) {
			if (region.contains(location)) {
				set.add(region);
			}
		}
		return new ApplicableRegionSet(set);
	}
}
