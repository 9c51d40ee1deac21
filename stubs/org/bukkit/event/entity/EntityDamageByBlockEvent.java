// Stand-in for the server API (org.bukkit.event.entity): an entity is about to take damage from a block.
package org.bukkit.event.entity;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;

public class EntityDamageByBlockEvent extends EntityDamageEvent {

	public EntityDamageByBlockEvent(Block damager, Entity damagee, DamageCause cause, double damage) {
		super(damagee, cause, damage);
	}
}
