// Stand-in for the server API (org.bukkit.entity): an entity in a world (standin.Entities makes them).
package org.bukkit.entity;

import java.util.Set;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

public interface Entity extends CommandSender {
	/** A copy of the position. */
	Location getLocation();
	World getWorld();
	boolean teleport(Location location);
	boolean teleport(Entity destination);
	UUID getUniqueId();
	EntityType getType();
	/** Takes the entity out of its world. */
	void remove();
	String getCustomName();
	void setCustomName(String name);
	boolean isCustomNameVisible();
	void setCustomNameVisible(boolean flag);
	Set<String> getScoreboardTags();
	boolean addScoreboardTag(String tag);
	int getFireTicks();
	void setFireTicks(int ticks);
	float getFallDistance();
	void setFallDistance(float distance);
	int getTicksLived();
	void setTicksLived(int value);
	int getPortalCooldown();
	void setPortalCooldown(int cooldown);
	boolean isGlowing();
	void setGlowing(boolean flag);
	boolean hasGravity();
	void setGravity(boolean gravity);
	boolean isInvulnerable();
	void setInvulnerable(boolean flag);
	boolean isSilent();
	void setSilent(boolean flag);
}
