/*
 * Cancels damage one player deals another in a world named in Kingdom.wereldlist, when data.yml
 * gives both the same kingdom. Zwerver is the exception.
 */
package me.cybevo.kingdom.events;

import me.cybevo.kingdom.Kingdom;
import me.cybevo.kingdom.data.InstellingenData;
import me.cybevo.kingdom.data.KingdomData;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

/**
 * Members of one kingdom cannot hit each other. Zwervers share no kingdom, so they can.
 */
public class Damage implements Listener {

	public static KingdomData KingdomD = KingdomData.getInstance();
	public static InstellingenData InstellingenD = InstellingenData.getInstance();

	@EventHandler
	public void onDamage(EntityDamageByEntityEvent e) {
		if (e.getDamager() instanceof Player && e.getEntity() instanceof Player) {
			Player p = (Player) e.getDamager();
			Player target = (Player) e.getEntity();
			// Only the attacker's world is checked, not the victim's.
			if (Kingdom.wereldlist.contains(p.getLocation().getWorld().getName())) {
				String kingdom = KingdomD.getData().getString("Players." + p.getUniqueId() + ".Kingdom");
				// The Zwerver test compares in any letter case, so two Zwervers still hurt each
				// other. A victim with no Kingdom entry compares against null, which
				// equalsIgnoreCase treats as unequal, so he is never spared.
				if (!kingdom.equalsIgnoreCase("Zwerver") && kingdom.equalsIgnoreCase(KingdomD.getData().getString("Players." + target.getUniqueId() + ".Kingdom"))) {
					e.setCancelled(true);
				}
			}
		}
	}
}
