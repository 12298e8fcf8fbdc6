/*
 * Opens the kingdom selection GUI for kingdomless (Zwerver) players who move in a listed world
 * while the onmove selector setting is on, and cancels the move so they stay in place.
 */
package me.cybevo.kingdom.events;

import me.cybevo.kingdom.Kingdom;
import me.cybevo.kingdom.data.InstellingenData;
import me.cybevo.kingdom.data.KingdomData;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class Move implements Listener {

	public static KingdomData KingdomD = KingdomData.getInstance();
	public static InstellingenData InstellingenD = InstellingenData.getInstance();
	
	@EventHandler
	public void onMove(PlayerMoveEvent e) {
		if(Kingdom.KingdomD.getData().getString("Players." + e.getPlayer().getUniqueId() + ".Kingdom").equalsIgnoreCase("Zwerver")){
			Boolean Selector = Kingdom.InstellingenD.getData().getBoolean("Selector.enable.onmove");
			if(Selector){
				if (Kingdom.wereldlist.contains(e.getPlayer().getLocation().getWorld().getName())) {
					e.setCancelled(true);
					GUI.openGui(e.getPlayer());
				}
			}
		}
	}
}
