/*
 * Adds the UUID of the entity that caused an animal to breed, on top of the Ageable state. It is
 * saved as a string under BreedCause and parsed back with UUID.fromString.
 */
package zennonor.unioncore.entity.data;

import java.util.UUID;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Animals;
import org.bukkit.entity.Entity;

public class AnimalData extends AgeableData {

	private UUID breedcause = null;
	
	@Override
	public EntityDataType getType() {
		return EntityDataType.ANIMAL;
	}
	
	@Override
	public void getEntityData(Entity entity) {
		if (entity instanceof Animals) {
			Animals ent = (Animals) entity;
			breedcause = ent.getBreedCause();
		}
		super.getEntityData(entity);
	}
	
	@Override
	public void setEntityData(FileConfiguration config, String path) {
		super.setEntityData(config, path);
		// A null cause writes no key, and on read a missing key leaves the field as it is, which
		// is null on a fresh object.
		if (breedcause != null) config.set(path + ".BreedCause", breedcause.toString());
	}
	
	@Override
	public void getEntityData(FileConfiguration config, String path) {
		super.getEntityData(config, path);
		if (config.contains(path + ".BreedCause")) breedcause = UUID.fromString(config.getString(path + ".BreedCause"));
	}
	
	@Override
	public void setEntityData(Entity entity) {
		if (entity instanceof Animals) {
			Animals ent = (Animals) entity;
			// A null field is passed on to the entity as is.
			ent.setBreedCause(breedcause);
		}
		super.setEntityData(entity);
	}
	
}
