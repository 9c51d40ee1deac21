/*
 * Captures and restores an armor stand's six limb poses and its marker, arms, base plate,
 * visibility and size flags, then passes the rest to the parent class. Poses go through LimbType,
 * one array slot per limb, indexed by ordinal. In a file, each pose is one "x : y : z" string
 * under Pose.<LIMB>, and the five flags are always written.
 */
package zennonor.unioncore.entity.data;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.util.EulerAngle;

import zennonor.unioncore.entity.LimbType;

public class ArmorStandData extends LivingEntityData {

	/**
	 * One slot per LimbType, in values() order. Slots stay null until they are captured from a
	 * stand or read from a file.
	 */
	private EulerAngle[] limbpos = new EulerAngle[LimbType.values().length];
	private boolean marker = false;
	private boolean arms = false;
	private boolean nobase = false;
	private boolean invisible = false;
	private boolean small = false;
	
	@Override
	public EntityDataType getType() {
		return EntityDataType.ARMOR_STAND;
	}
	
	@Override
	public void getEntityData(Entity entity) {
		if (entity instanceof ArmorStand) {
			ArmorStand ent = (ArmorStand) entity;
			// index advances in values() order, so it always equals the limb's ordinal that the
			// file methods use.
			int index = 0;
			for (LimbType ltype : LimbType.values()) {
				limbpos[index] = ltype.getAngle(ent);
				index++;
			}
			marker = ent.isMarker();
			arms = ent.hasArms();
			// nobase and invisible hold the inverse of the stand's own flags, so their false
			// defaults describe a visible stand with a base plate.
			nobase = !ent.hasBasePlate();
			invisible = !ent.isVisible();
			small = ent.isSmall();
		}
		super.getEntityData(entity);
	}
	
	@Override
	public void setEntityData(FileConfiguration config, String path) {
		super.setEntityData(config, path);
		config.set(path + ".Marker", marker);
		config.set(path + ".Arms", arms);
		config.set(path + ".NoBase", nobase);
		config.set(path + ".Invisible", invisible);
		config.set(path + ".Small", small);
		for (LimbType ltype : LimbType.values()) {
			EulerAngle a = limbpos[ltype.ordinal()];
			// For example, a head pose of (0.5, 0, 0) is saved as "0.5 : 0.0 : 0.0". Null slots
			// are skipped.
			if (a != null) config.set(path + ".Pose." + ltype.name(), a.getX() + " : " + a.getY() + " : " + a.getZ());
		}
	}
	
	@Override
	public void getEntityData(FileConfiguration config, String path) {
		super.getEntityData(config, path);
		marker = config.getBoolean(path + ".Marker");
		arms = config.getBoolean(path + ".Arms");
		nobase = config.getBoolean(path + ".NoBase");
		invisible = config.getBoolean(path + ".Invisible");
		small = config.getBoolean(path + ".Small");
		for (LimbType ltype : LimbType.values()) {
			// A limb without a saved pose keeps whatever its slot already holds.
			if (!config.contains(path + ".Pose." + ltype.name())) continue;
			// Splitting on " : " reverses the format written above and expects three numeric
			// parts.
			String[] a = config.getString(path + ".Pose." + ltype.name()).split(" : ");
			limbpos[ltype.ordinal()] = new EulerAngle(Double.parseDouble(a[0]), Double.parseDouble(a[1]), Double.parseDouble(a[2]));
		}
	}
	
	@Override
	public void setEntityData(Entity entity) {
		if (entity instanceof ArmorStand) {
			ArmorStand ent = (ArmorStand) entity;
			int index = 0;
			for (LimbType ltype : LimbType.values()) {
				ltype.setAngle(ent, limbpos[index]);
				index++;
			}
			ent.setMarker(marker);
			ent.setArms(arms);
			// Flipped back here, the reverse of the inversion done on capture.
			ent.setBasePlate(!nobase); 
			ent.setVisible(!invisible);
			ent.setSmall(small);
		}
		super.setEntityData(entity);
	}

}
