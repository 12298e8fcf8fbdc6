/*
 * Sets where players respawn in the kingdom worlds. Players whose kingdom is Zwerver return to the
 * spawn of their current world; everyone else goes to their kingdom's stored SpawnLocation.
 */
package me.cybevo.kingdom.events;

import me.cybevo.kingdom.Kingdom;
import me.cybevo.kingdom.data.InstellingenData;
import me.cybevo.kingdom.data.KingdomData;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerRespawnEvent;

public class Death  implements Listener{

	public static KingdomData KingdomD = KingdomData.getInstance();
	public static InstellingenData InstellingenD = InstellingenData.getInstance();
	
    @EventHandler(priority = EventPriority.HIGHEST)
    public void onRespawn(PlayerRespawnEvent e) {

        final Player p = e.getPlayer();
        if (Kingdom.wereldlist.contains(p.getLocation().getWorld().getName())) {
    	
    	// GUI treats the same Zwerver value as having no kingdom; it is the only value that may
    	// open the selector there.
    	if (KingdomD.getData().getString("Players." + p.getUniqueId() + ".Kingdom").equalsIgnoreCase("Zwerver")) {
            e.setRespawnLocation(p.getWorld().getSpawnLocation());
            
        } else {
        	World w = Bukkit.getWorld(KingdomD.getData().getString("Kingdoms." + KingdomD.getData().getString("Players." + p.getUniqueId() + ".Kingdom") + ".SpawnLocation.World"));
        	int x = KingdomD.getData().getInt("Kingdoms." + KingdomD.getData().getString("Players." + p.getUniqueId() + ".Kingdom") + ".SpawnLocation.X");
            int y = KingdomD.getData().getInt("Kingdoms." + KingdomD.getData().getString("Players." + p.getUniqueId() + ".Kingdom") + ".SpawnLocation.Y");
            int z = KingdomD.getData().getInt("Kingdoms." + KingdomD.getData().getString("Players." + p.getUniqueId() + ".Kingdom") + ".SpawnLocation.Z");    
            
			// Coordinates are read as whole numbers and yaw and pitch stay at 0. So a spawn stored
			// as X 100, Y 64, Z -20 puts the player at the block corner 100, 64, -20.
			Location kingdomSpawn = new Location(w, x, y, z);
			e.setRespawnLocation(kingdomSpawn);            
        }
        }
    }
}
