// Stand-in for the server API (org.bukkit.event.entity): an entity is about to take damage from a block.
package org.bukkit.event.entity;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;

public class EntityDamageByBlockEvent extends EntityDamageEvent {

	private final Block damager;

	public EntityDamageByBlockEvent(Block damager, Entity damagee, DamageCause cause, double damage) {
		super(damagee, cause, damage);
		this.damager = damager;
	}

	public Block getDamager() { return damager; }
}
