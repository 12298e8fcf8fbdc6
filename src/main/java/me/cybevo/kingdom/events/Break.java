/*
 * Charges a player Influence points for breaking blocks inside WorldGuard regions, and cancels
 * breaks that the kingdom's war state does not allow. It acts only in worlds listed in
 * Kingdom.wereldlist and only when Influence.enable is on. It then walks every region that
 * contains the broken block, checking each against the player's kingdom and that kingdom's Oorlog
 * value in the shared KingdomData store. Each paid break writes the lowered count back and saves
 * it at once.
 */
package me.cybevo.kingdom.events;

import com.sk89q.worldguard.protection.ApplicableRegionSet;
import com.sk89q.worldguard.protection.managers.RegionManager;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;

import me.cybevo.kingdom.Kingdom;
import me.cybevo.kingdom.data.InstellingenData;
import me.cybevo.kingdom.data.KingdomData;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

public class Break implements Listener {
	
	public static KingdomData KingdomD = KingdomData.getInstance();
	public static InstellingenData InstellingenD = InstellingenData.getInstance();
	
	@EventHandler
    public void onBlockBreak(BlockBreakEvent event) {
		// Bukkit's getBoolean gives false for a missing key, so without this setting every break
		// is left alone.
		final Boolean InfluenceB = InstellingenD.getData().getBoolean("Influence.enable");
		
		if (Kingdom.wereldlist.contains(event.getPlayer().getLocation().getWorld().getName())) {
			if(InfluenceB) {
				Material block = event.getBlock().getType();
				final Player p = event.getPlayer();
				final RegionManager regionmanager = Kingdom.getWorldGuard().getRegionManager(p.getWorld());
				final ApplicableRegionSet set = regionmanager.getApplicableRegions(event.getBlock().getLocation());
				
				// With no region at the block's position, the break goes through with no cost and
				// no message.
				if(set.getRegions().isEmpty()) {
					return;
				} 
						
				// The rule below runs once for each region in the set that contains the block's
				// position.
				for(final ProtectedRegion region : set) {
					// When the kingdom's Oorlog value is Geen oorlog, every region is skipped
					// here, so the break is neither charged nor cancelled.
					if(KingdomD.getData().getString("Kingdoms." + KingdomD.getData().getString("Players." + p.getUniqueId() + ".Kingdom") + ".Oorlog").equalsIgnoreCase("Geen oorlog")) continue;				
					// The region id must equal the kingdom's Oorlog value, ignoring case. Any
					// other region cancels the break below, unless the block also lies in the
					// war target's region.
					if(region.getId().toUpperCase().equalsIgnoreCase(KingdomD.getData().getString("Kingdoms." + KingdomD.getData().getString("Players." + p.getUniqueId() + ".Kingdom") + ".Oorlog").toUpperCase()))	{
								
						// Bukkit's getInt gives 0 for a missing path, so a player with no
						// Influence entry can only break the two free materials.
						final int Influence = KingdomD.getData().getInt("Players." + p.getUniqueId() + ".Influence.Aantal");
								
						// Every material branch follows the same rule. With enough Influence the
						// cost is subtracted and saved; otherwise the player is told and the break
						// is cancelled with nothing taken. Example: 250 Influence on this material
						// leaves 50.
						if (block == (Material.getMaterial(54))) {
							if(Influence >= 200) {
								KingdomD.getData().set("Players." + p.getUniqueId() + ".Influence.Aantal", (Influence - 200));
								KingdomD.saveData();
							} else {
								p.sendMessage("§cJe hebt te weinig Influence!");
								event.setCancelled(true);
							}
							
						}
								
						else if (block == (Material.getMaterial(146))) {
							if(Influence >= 200) {
								KingdomD.getData().set("Players." + p.getUniqueId() + ".Influence.Aantal", (Influence - 200));
								KingdomD.saveData();
							} else {
								p.sendMessage("§cJe hebt te weinig Influence!");
								event.setCancelled(true);
							}
						}
						
						else if (block == (Material.getMaterial(64))) {
							if(Influence >= 100) {
								KingdomD.getData().set("Players." + p.getUniqueId() + ".Influence.Aantal", (Influence - 100));
								KingdomD.saveData();
							} else {
								p.sendMessage("§cJe hebt te weinig Influence!");
								event.setCancelled(true);
							}
						}
								
						else if (block == (Material.getMaterial(8))) {
							// These two materials cost nothing: the count is written back
							// unchanged and saved, and the break is never refused on cost.
							KingdomD.getData().set("Players." + p.getUniqueId() + ".Influence.Aantal", (Influence - 0));
							KingdomD.saveData();
						}
						
						else if (block == (Material.getMaterial(9))) {
							KingdomD.getData().set("Players." + p.getUniqueId() + ".Influence.Aantal", (Influence - 0));
							KingdomD.saveData();
						}
						
						else if (block == (Material.getMaterial(138))) {
							// This is the highest cost. With 499 Influence the break is refused
							// and the count stays 499; with 600 it drops to 100.
							if(Influence >= 500) {
								KingdomD.getData().set("Players." + p.getUniqueId() + ".Influence.Aantal", (Influence - 500));
								KingdomD.saveData();
							} else {
								p.sendMessage("§cJe hebt te weinig Influence!");
								event.setCancelled(true);
							}
						}
						
						else {
							if(Influence >= 200) {
								KingdomD.getData().set("Players." + p.getUniqueId() + ".Influence.Aantal", (Influence - 200));
								KingdomD.saveData();
							} else {
								p.sendMessage("§cJe hebt te weinig Influence!");
								event.setCancelled(true);
							}
						}
					} else if (!set.getRegions().contains(regionmanager.getRegion(KingdomD.getData().getString("Kingdoms." + KingdomD.getData().getString("Players." + p.getUniqueId() + ".Kingdom") + ".Oorlog")))) {
						p.sendMessage("§cHet is geen oorlog!");
						event.setCancelled(true);
					}
				}						
			}
			return;
		}	
	}	
}
