// Stand-in for the server API (org.bukkit.event.entity): an entity is about to spawn.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;

public class EntitySpawnEvent extends EntityEvent implements Cancellable {

	private boolean cancel;

	public EntitySpawnEvent(Entity spawnee) {
		super(spawnee);
	}

	@Override
	public boolean isCancelled() { return cancel; }
	@Override
	public void setCancelled(boolean cancel) { this.cancel = cancel; }
}
