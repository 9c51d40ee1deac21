// Stand-in for the server API (org.bukkit.event.entity): a living entity is about to spawn.
package org.bukkit.event.entity;

import org.bukkit.entity.LivingEntity;

public class CreatureSpawnEvent extends EntitySpawnEvent {

	public CreatureSpawnEvent(LivingEntity spawnee, SpawnReason spawnReason) {
		super(spawnee);
	}

	@Override
	public LivingEntity getEntity() { return (LivingEntity) entity; }

	public enum SpawnReason {
		NATURAL
	}
}
