/*
 * Saves and restores an Ageable entity's breeding, age, age lock and baby state, both against a
 * live entity and against a YAML section at a given path. When writing to a file, the parent class
 * writes first, so its keys come before these. When applying to an entity, these fields are set
 * before the parent's.
 */
package zennonor.unioncore.entity.data;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Ageable;
import org.bukkit.entity.Entity;

public class AgeableData extends LivingEntityData {

	private boolean breed = true;
	/**
	 * -1 means no stored age, so applying the data keeps whatever age the adult or baby call gave
	 * the entity.
	 */
	private int age = -1;
	private boolean agelock = false;
	private boolean baby = false;
	
	@Override
	public EntityDataType getType() {
		return EntityDataType.AGEABLE;
	}
	
	@Override
	public void setEntityData(Entity entity) {
		if (entity instanceof Ageable) {
			Ageable ent = (Ageable) entity;
			ent.setBreed(breed);
			if (!baby) ent.setAdult();
			else ent.setBaby();
			// This runs after setAdult/setBaby so that a stored age replaces the age those calls
			// set.
			if (age >= 0) ent.setAge(age);
			ent.setAgeLock(agelock);
		}
		super.setEntityData(entity);
	}
	
	@Override
	public void setEntityData(FileConfiguration config, String path) {
		super.setEntityData(config, path);
		if (baby) config.set(path + ".Baby", baby);
		if (agelock) config.set(path + ".AgeLock", agelock);
		// Only positive ages are written, so an age of 0 or a negative baby age is left out and
		// reads back as -1.
		if (age > 0) config.set(path + ".Age", age);
		config.set(path + ".Breed", breed);
	}
	
	@Override
	public void getEntityData(FileConfiguration config, String path) {
		super.getEntityData(config, path);
		// A missing Breed key reads as false, even though the field starts as true.
		breed = config.getBoolean(path + ".Breed");
		age = config.contains(path + ".Age") ? config.getInt(path + ".Age") : -1;
		agelock = config.getBoolean(path + ".AgeLock");
		baby = config.getBoolean(path + ".Baby");
	}
	
	@Override
	public void getEntityData(Entity entity) {
		if (entity instanceof Ageable) {
			Ageable ent = (Ageable) entity;
			breed = ent.canBreed();
			age = ent.getAge();
			agelock = ent.getAgeLock();
			baby = !ent.isAdult();
		}
		super.getEntityData(entity);
	}
	
}
