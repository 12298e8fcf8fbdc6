// Stand-in of the Bukkit API (not the real Bukkit): one entity hits another.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.CancellableEvent;

public class EntityDamageByEntityEvent extends CancellableEvent {

	private final Entity damager;
	private final Entity entity;

	public EntityDamageByEntityEvent(Entity damager, Entity entity) {
		this.damager = damager;
		this.entity = entity;
	}

	public Entity getDamager() {
		return damager;
	}

	public Entity getEntity() {
		return entity;
	}
}
