/*
 * Adds a sheep's sheared state and wool color to the animal data that AnimalData handles, reading
 * and writing them to an entity or a config section. Each overload chains to the parent class, so
 * the inherited fields move along with these two.
 */
package zennonor.unioncore.entity.data;

import org.bukkit.DyeColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Sheep;

import zennonor.unioncore.entity.EntityData.EntityDataType;

public class SheepData extends AnimalData {
	
	private boolean sheared = false;
	private DyeColor color = DyeColor.WHITE;
	
	@Override
	public void getEntityData(Entity entity) {
		if (entity instanceof Sheep) {
			Sheep ent = (Sheep) entity;
			sheared = ent.isSheared();
			color = ent.getColor();
		}
		super.getEntityData(entity);
	}

	@Override
	public void setEntityData(FileConfiguration config, String path) {
		super.setEntityData(config, path);
		// Sheared is written only when true; a missing key reads back as false, so the saved state
		// still comes back intact.
		if (sheared) config.set(path + ".Sheared", sheared);
		config.set(path + ".Color", color.name());
	}

	@Override
	public void getEntityData(FileConfiguration config, String path) {
		super.getEntityData(config, path);
		sheared = config.getBoolean(path + ".Sheared");
		// Color is stored by its enum name, for example "RED". valueOf throws
		// IllegalArgumentException on an unknown name, and a missing key keeps WHITE.
		if (config.contains(path + ".Color")) color = DyeColor.valueOf(config.getString(path + ".Color"));
	}

	@Override
	public void setEntityData(Entity entity) {
		if (entity instanceof Sheep) {
			Sheep ent = (Sheep) entity;
			ent.setSheared(sheared);
			ent.setColor(color);
		}
		super.setEntityData(entity);
	}
	
	@Override
	public EntityDataType getType() {
		return EntityDataType.SHEEP;
	}

}
