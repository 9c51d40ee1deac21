/*
 * Holds common entity state (custom name, scoreboard tags, fire, fall distance, ticks lived,
 * portal cooldown, glow, gravity, invulnerability, op and silence) and moves it between a live
 * entity and a YAML section. Subclasses extend these methods and reach them through super. On
 * save, most fields are written only when they differ from their defaults. On load, a missing key
 * gives back that default, either from the getter's own fallback or by leaving the field
 * unchanged.
 */
package zennonor.unioncore.entity.data;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Entity;

public class EntityData implements zennonor.unioncore.entity.EntityData {

	private String name = null;
	private boolean namevisible = false;
	private List<String> scoretags = new ArrayList<>();
	private int fireticks = 0;
	private float falldistance = 0;
	/**
	 * Starts at 1, so only values above 1 are saved.
	 */
	private int tickslived = 1;
	private int portalcool = 0;
	private boolean glow = false;
	private boolean gravity = true;
	private boolean god = false;
	private boolean op = false;
	private boolean silent = false;
	
	@Override
	public EntityDataType getType() {
		return EntityDataType.ENTITY;
	}
	
	@Override
	public void setEntityData(Entity entity) {
		// With no stored name, the entity's custom name and name visibility are left untouched.
		// '&' becomes the section sign here and is turned back on save.
		if (name != null) {
			entity.setCustomName(name.replace("&", "\u00a7"));
			entity.setCustomNameVisible(namevisible);
		}
		// Tags are added rather than replaced, so tags already on the entity remain.
		scoretags.forEach(tag -> entity.addScoreboardTag(tag));
		entity.setFireTicks(fireticks);
		entity.setFallDistance(falldistance);
		entity.setTicksLived(tickslived);
		entity.setPortalCooldown(portalcool);
		entity.setGlowing(glow);
		entity.setGravity(gravity);
		entity.setInvulnerable(god);
		entity.setOp(op);
		entity.setSilent(silent);
	}

	@Override
	public void setEntityData(FileConfiguration config, String path) {
		// Read by WorldFileManager.getEntityData(path) to pick the data type.
		config.set(path + ".DataType", getType().name());
		if (name != null) {
			config.set(path + ".Name", name.replace("\u00a7", "&"));
			config.set(path + ".NameVisable", namevisible);
		}
		if (!scoretags.isEmpty()) config.set(path + ".ScoreboardTags", scoretags);
		if (fireticks > 0) config.set(path + ".FireTicks", fireticks);
		if (falldistance > 0) config.set(path + ".FallDistance", falldistance);
		if (tickslived > 1) config.set(path + ".TicksLived", tickslived);
		if (portalcool > 0) config.set(path + ".PortalCooldown", portalcool);
		if (glow) config.set(path + ".Glowing", glow);
		// Gravity is stored inverted as IgnoreGravity, so the usual case of gravity on needs no
		// key.
		if (!gravity) config.set(path + ".IgnoreGravity", !gravity);
		if (god) config.set(path + ".Invulnerable", god);
		if (op) config.set(path + ".OP", op);
		if (silent) config.set(path + ".Silent", silent);
	}
	
	@Override
	public void getEntityData(FileConfiguration config, String path) {
		name = config.getString(path + ".Name");
		namevisible = config.getBoolean(path + ".NameVisable");
		// Without this guard, a missing key would replace the list; with it, the current tags are
		// kept.
		if (config.contains(path + ".ScoreboardTags")) scoretags = config.getStringList(path + ".ScoreboardTags");
		fireticks = config.getInt(path + ".FireTicks");
		falldistance = (float) config.getDouble(path + ".FallDistance");
		// The guard keeps the default of 1 when the key is missing, instead of getInt's 0.
		if (config.contains(path + ".TicksLived")) tickslived = config.getInt(path + ".TicksLived");
		portalcool = config.getInt(path + ".PortalCooldown");
		glow = config.getBoolean(path + ".Glowing");
		gravity = !config.getBoolean(path + ".IgnoreGravity");
		god = config.getBoolean(path + ".Invulnerable");
		op = config.getBoolean(path + ".OP");
		silent = config.getBoolean(path + ".Silent");
	}

	@Override
	public void getEntityData(Entity entity) {
		name = entity.getCustomName();
		namevisible = entity.isCustomNameVisible();
		// addAll appends the entity's tags to whatever the list already holds.
		scoretags.addAll(entity.getScoreboardTags());
		fireticks = entity.getFireTicks();
		falldistance = entity.getFallDistance();
		tickslived = entity.getTicksLived();
		portalcool = entity.getPortalCooldown();
		glow = entity.isGlowing();
		gravity = entity.hasGravity();
		god = entity.isInvulnerable();
		op = entity.isOp();
		silent = entity.isSilent();
	}

}
