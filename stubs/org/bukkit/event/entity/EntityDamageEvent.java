// Stand-in for the server API (org.bukkit.event.entity): an entity is about to take damage.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;

public class EntityDamageEvent extends EntityEvent implements Cancellable {

	private boolean cancel;
	private final DamageCause cause;
	private final double damage;

	/**
	 * Damage is fixed here; Bukkit's event also lets a listener change it with setDamage.
	 */
	public EntityDamageEvent(Entity damagee, DamageCause cause, double damage) {
		super(damagee);
		this.cause = cause;
		this.damage = damage;
	}

	public DamageCause getCause() { return cause; }
	public double getDamage() { return damage; }
	@Override
	public boolean isCancelled() { return cancel; }
	@Override
	public void setCancelled(boolean cancel) { this.cancel = cancel; }

	public enum DamageCause {
		ENTITY_ATTACK, FALL, FIRE, FIRE_TICK, DROWNING, CUSTOM
	}
}
