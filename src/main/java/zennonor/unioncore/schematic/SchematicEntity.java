/*
 * Stores an entity type, and optionally data captured from a live entity, so place can spawn a
 * matching entity at any location.
 */
package zennonor.unioncore.schematic;

import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;

import zennonor.unioncore.entity.EntityData;

public class SchematicEntity implements SchematicObject {

	private EntityType type;
	private EntityData data;

	public SchematicEntity(EntityType type) {
		this.type = type;
	}
	
	public SchematicEntity(Entity entity) {
		this.type = entity.getType();
		// Data is captured once here, so each later place call reapplies the same snapshot to a
		// freshly spawned entity.
		this.data = EntityData.EntityDataType.getData(entity);
	}
	
	public EntityType getType() {
		return type;
	}

	public EntityData getData() {
		return data;
	}

	@Override
	public void place(Location loc) {
		Entity ent = loc.getWorld().spawnEntity(loc, type);
		// created from a type only: no data to apply
		if (data != null) {
			data.setEntityData(ent);
		}
	}

	@Override
	public boolean isAir() {
		return false;
	}

}
