// Stand-in of WorldGuard (not the real WorldGuard): the regions at one place.
package com.sk89q.worldguard.protection;

import java.util.Iterator;
import java.util.Set;

import com.sk89q.worldguard.protection.regions.ProtectedRegion;

public class ApplicableRegionSet implements Iterable<ProtectedRegion> {

	private final Set<ProtectedRegion> regions;

	public ApplicableRegionSet(Set<ProtectedRegion> regions) {
		this.regions = regions;
	}

	public Set<ProtectedRegion> getRegions() {
		return regions;
	}

	public Iterator<ProtectedRegion> iterator() {
		return regions.iterator();
	}
}
