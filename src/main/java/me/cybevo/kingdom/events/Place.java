/*
 * Charges Influence for placing blocks during a war. In a listed world with Influence enabled, a
 * placement inside WorldGuard regions is checked against the Oorlog value of the placer's kingdom,
 * which names the region being fought over. Placing in that region deducts a cost that depends on
 * the block type and saves the data, or cancels the placement when the balance is too low. Placing
 * in other regions, away from the target region, is cancelled. While the kingdom's Oorlog is "Geen
 * oorlog", placement is not checked.
 */
package me.cybevo.kingdom.events;

import com.sk89q.worldguard.protection.ApplicableRegionSet;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;

import me.cybevo.kingdom.Kingdom;
import me.cybevo.kingdom.data.InstellingenData;
import me.cybevo.kingdom.data.KingdomData;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;

public class Place implements Listener {

	public static KingdomData KingdomD = KingdomData.getInstance();
	public static InstellingenData InstellingenD = InstellingenData.getInstance();

	@EventHandler
	public void onBlockPlace(BlockPlaceEvent event) {
		Boolean InfluenceB = InstellingenD.getData().getBoolean("Influence.enable");

		// Both the world list and the Influence switch must pass, or placement goes unchecked.
		if (Kingdom.wereldlist.contains(event.getPlayer().getLocation().getWorld().getName()) && InfluenceB) {

			Material block = event.getBlock().getType();

			Player p = event.getPlayer();
			// Regions are looked up at the placed block's location.
			ApplicableRegionSet set = Kingdom.getWorldGuard().getRegionManager(p.getWorld()).getApplicableRegions(event.getBlock().getLocation());
			// A block outside every region skips the loop and is allowed.
			if (!set.getRegions().isEmpty()) {
				for (ProtectedRegion region : set) {
					// Peace, compared ignoring case, leaves this region unchecked.
					if (!KingdomD.getData().getString("Kingdoms." + KingdomD.getData().getString("Players." + p.getUniqueId() + ".Kingdom") + ".Oorlog").equalsIgnoreCase("Geen oorlog")) {
						// Each applicable region is handled in turn. A region whose id matches the
						// war target charges the player. Any other region cancels the placement
						// with a message, unless the block also lies in the war target's region.
						if (region.getId().toUpperCase().equalsIgnoreCase(KingdomD.getData().getString("Kingdoms." + KingdomD.getData().getString("Players." + p.getUniqueId() + ".Kingdom") + ".Oorlog").toUpperCase())) {
							int Influence = KingdomD.getData().getInt("Players." + p.getUniqueId() + ".Influence.Aantal");
							// Block types are matched by numeric material id. Costs are 10 for the
							// first two ids, 0 for ids 8 and 9, 100 for id 46 and 50 for any other
							// block.
							if (block == Material.getMaterial(326)) {
								// The check uses >=, so a balance of exactly 10 pays and ends at
								// 0, while a balance of 9 cancels the placement.
								if (Influence >= 10) {
									KingdomD.getData().set("Players." + p.getUniqueId() + ".Influence.Aantal", Influence - 10);
									KingdomD.saveData();
								} else {
									p.sendMessage("§cJe hebt te weinig Influence!");
									event.setCancelled(true);
								}
							} else if (block == Material.getMaterial(325)) {
								if (Influence >= 10) {
									KingdomD.getData().set("Players." + p.getUniqueId() + ".Influence.Aantal", Influence - 10);
									KingdomD.saveData();
								} else {
									p.sendMessage("§cJe hebt te weinig Influence!");
									event.setCancelled(true);
								}
							} else if (block == Material.getMaterial(8)) {
								// These types cost nothing, yet the unchanged value is still
								// written and saved.
								KingdomD.getData().set("Players." + p.getUniqueId() + ".Influence.Aantal", Influence - 0);
								KingdomD.saveData();
							} else if (block == Material.getMaterial(9)) {
								KingdomD.getData().set("Players." + p.getUniqueId() + ".Influence.Aantal", Influence - 0);
								KingdomD.saveData();
							} else if (block == Material.getMaterial(46)) {
								if (Influence >= 100) {
									KingdomD.getData().set("Players." + p.getUniqueId() + ".Influence.Aantal", Influence - 100);
									KingdomD.saveData();
								} else {
									p.sendMessage("§cJe hebt te weinig Influence!");
									event.setCancelled(true);
								}
							} else {
								// Example: with 70 Influence an unlisted block leaves 20; a second
								// such block then cancels, since 20 is below 50.
								if (Influence >= 50) {
									KingdomD.getData().set("Players." + p.getUniqueId() + ".Influence.Aantal", Influence - 50);
									KingdomD.saveData();
								} else {
									p.sendMessage("§cJe hebt te weinig Influence!");
									event.setCancelled(true);
								}
							}
						} else if (!set.getRegions().contains(Kingdom.getWorldGuard().getRegionManager(p.getWorld()).getRegion(KingdomD.getData().getString("Kingdoms." + KingdomD.getData().getString("Players." + p.getUniqueId() + ".Kingdom") + ".Oorlog")))) {
							p.sendMessage("§cHet is geen oorlog!");
							event.setCancelled(true);
						}
					}
				}
			}
		}
	}
}
