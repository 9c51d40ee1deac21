/*
 * Adds a villager's profession, trade experience and level to the data that AgeableData handles,
 * reading and writing them to an entity or a config section. Each overload chains to the parent
 * class, so the inherited ageable state moves along with these three fields.
 */
package zennonor.unioncore.entity.data;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Villager;

import zennonor.unioncore.entity.EntityData.EntityDataType;

public class VillagerData extends AgeableData {

	private Villager.Profession profession = Villager.Profession.FARMER;
	private int xp = 0;
	private int lvl = 1;

	@Override
	public void getEntityData(Entity entity) {
		if (entity instanceof Villager) {
			Villager ent = (Villager) entity;
			profession = ent.getProfession();
			xp = ent.getVillagerExperience();
			lvl = ent.getVillagerLevel();
		}
		super.getEntityData(entity);
	}

	@Override
	public void setEntityData(FileConfiguration config, String path) {
		super.setEntityData(config, path);
		config.set(path + ".Profession", profession.name());
		// Default values (xp 0, level 1) are left out of the config. On load, a missing
		// Villager-XP reads as 0 and a missing VillagerLevel keeps 1, so a saved villager restores
		// with the same numbers.
		if (xp > 0) config.set(path + ".Villager-XP", xp);
		if (lvl > 1) config.set(path + ".VillagerLevel", lvl);
	}

	@Override
	public void getEntityData(FileConfiguration config, String path) {
		super.getEntityData(config, path);
		// Profession is stored by its enum name, and valueOf throws IllegalArgumentException if
		// the stored name matches no constant. A missing key keeps FARMER.
		if (config.contains(path + ".Profession")) profession = Villager.Profession.valueOf(config.getString(path + ".Profession"));
		xp = config.getInt(path + ".Villager-XP");
		if (config.contains(path + ".VillagerLevel")) lvl = config.getInt(path + ".VillagerLevel");
	}

	@Override
	public void setEntityData(Entity entity) {
		if (entity instanceof Villager) {
			Villager ent = (Villager) entity;
			ent.setProfession(profession);
			ent.setVillagerExperience(xp);
			ent.setVillagerLevel(lvl);
		}
		super.setEntityData(entity);
	}
	
	@Override
	public EntityDataType getType() {
		return EntityDataType.VILLAGER;
	}

}
