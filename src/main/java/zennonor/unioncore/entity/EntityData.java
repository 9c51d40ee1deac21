package zennonor.unioncore.entity;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;

import zennonor.unioncore.entity.data.AgeableData;
import zennonor.unioncore.entity.data.AnimalData;
import zennonor.unioncore.entity.data.ArmorStandData;
import zennonor.unioncore.entity.data.LivingEntityData;
import zennonor.unioncore.entity.data.SheepData;
import zennonor.unioncore.entity.data.VillagerData;

/**
 * Interface für EntityDaten mit Unterstützung von FileConfiguration zum speichen und lesen.
 *
 */
public interface EntityData {
	
	/**
	 * Wendet diese Datei auf diese Entity an.
	 * @param ent
	 */
	public void setEntityData(Entity ent);
	
	/**
	 * Speichert diese Daten in die FileConfig.
	 * @param config
	 * @param root
	 */
	public void setEntityData(FileConfiguration config, String root);
	
	/**
	 * Lest die Daten aus der Datei
	 * @param config
	 * @param root
	 */
	public void getEntityData(FileConfiguration config, String root);
	
	/**
	 * Füllt diese Daten mit den werten der Entity
	 * @param ent
	 */
	public void getEntityData(Entity ent);

	public EntityDataType getType();
	
	public static enum EntityDataType {
		
		ENTITY,
		LIVING_ENTITY,
		AGEABLE,
		ANIMAL,
		SHEEP,
		VILLAGER,
		ARMOR_STAND;

		/**
		 * Liefert ein leeren Daten compartieren Block für diesen Typ.
		 */

		public EntityData getRawData() {
			switch (this) {
			case ENTITY:
				// Written out in full because this class has the same simple name as the
				// interface.
				return new zennonor.unioncore.entity.data.EntityData();
			case LIVING_ENTITY:
				return new LivingEntityData();
			case AGEABLE:
				return new AgeableData();
			case ANIMAL:
				return new AnimalData();
			case SHEEP:
				return new SheepData();
			case VILLAGER:
				return new VillagerData();
			case ARMOR_STAND:
				return new ArmorStandData();
			// Every constant has a case above; this branch exists only because Java needs a return
			// on every path.
			default:
				return new zennonor.unioncore.entity.data.EntityData();
			}
		}
		
		/**
		 * Only armor stands, sheep and villagers get their own data type; every other entity type
		 * falls back to ENTITY, so LIVING_ENTITY, AGEABLE and ANIMAL are never chosen here. A null
		 * type throws a NullPointerException from the switch.
		 */
		public static EntityDataType getType(EntityType type) {
			switch (type) {
			case ARMOR_STAND:
				return ARMOR_STAND;
			case SHEEP:
				return SHEEP;
			case VILLAGER:
				return VILLAGER;
			default:
				return ENTITY;
			}
		}
		
		/**
		 * Each call creates a new data block, so nothing is shared between calls.
		 */
		public static EntityData getData(Entity ent) {
			EntityData data = getType(ent.getType()).getRawData();
			data.getEntityData(ent);
			return data;
		}
		
	}
	
}
