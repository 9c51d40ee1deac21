/*
 * Copies a living entity's state between a live entity and a config section, on top of what
 * EntityData handles: item pickup, health, remaining air, removal when far away and AI. Each
 * getEntityData overload fills the fields from an entity or a config, and each setEntityData
 * overload writes them to an entity or a config. Every overload also calls the same-named method
 * of the parent class.
 */
package zennonor.unioncore.entity.data;

import org.bukkit.attribute.Attribute;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;

import zennonor.unioncore.entity.EntityData.EntityDataType;

public class LivingEntityData extends EntityData {
	
	private boolean pickup;
	/**
	 * A value of -1 marks health as unset, so it is not applied to an entity or saved to config
	 * until it is read from one.
	 */
	private double health = -1;
	/**
	 * A value of -1 marks air as unset, in the same way as health.
	 */
	private int air = -1;
	private boolean removewhenfar;
	private boolean ai = true;

	@Override
	public void setEntityData(Entity entity) {
		if (entity instanceof LivingEntity) {
			LivingEntity ent = (LivingEntity) entity;
			ent.setCanPickupItems(pickup);
			// Both bounds are strict, so a health of 20 on an entity whose base max health is 20
			// is skipped and the entity keeps its current health.
			if (health > 0 && health < ent.getAttribute(Attribute.GENERIC_MAX_HEALTH).getBaseValue()) ent.setHealth(health);
			if (air > 0 && air < ent.getMaximumAir()) ent.setRemainingAir(air);
			ent.setRemoveWhenFarAway(removewhenfar);
			ent.setAI(ai);
		}
		super.setEntityData(entity);
	}

	@Override
	public void setEntityData(FileConfiguration config, String path) {
		super.setEntityData(config, path);
		config.set(path + ".PickupItems", pickup);
		if (health > 0) config.set(path + ".Health", health);
		// Air of 0 is saved, but applying it needs air above zero, so a stored 0 loads back
		// without changing the entity.
		if (air >= 0) config.set(path + ".Air", air);
		config.set(path +".RemoveWhenFarAway", removewhenfar);
		// The DisableAI key is written only when AI is off; on load a missing key reads as false,
		// so AI stays on.
		if (!ai) config.set(path +".DisableAI", !ai);
	}

	@Override
	public void getEntityData(FileConfiguration config, String path) {
		super.getEntityData(config, path);
		pickup = config.getBoolean(path + ".PickupItems");
		// Health and Air keep their earlier values when the key is absent, while PickupItems and
		// RemoveWhenFarAway fall back to false.
		if (config.contains(path + ".Health")) health = config.getDouble(path + ".Health");
		if (config.contains(path + ".Air")) air = config.getInt(path + ".Air");
		removewhenfar = config.getBoolean(path +".RemoveWhenFarAway");
		ai = !config.getBoolean(path +".DisableAI");
	}
	@Override
	public void getEntityData(Entity entity) {
		if (entity instanceof LivingEntity) {
			LivingEntity ent = (LivingEntity) entity;
			pickup = ent.getCanPickupItems();
			health = ent.getHealth();
			air = ent.getRemainingAir();
			removewhenfar = ent.getRemoveWhenFarAway();
			ai = ent.hasAI();
		}
		super.getEntityData(entity);
	}

	@Override
	public EntityDataType getType() {
		return EntityDataType.LIVING_ENTITY;
	}

}
