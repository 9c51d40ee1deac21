// Stand-in for the server API (org.bukkit.entity): a living entity (health and damage folded in).
package org.bukkit.entity;

import org.bukkit.attribute.Attributable;

public interface LivingEntity extends Entity, Attributable {
	double getHealth();
	void setHealth(double health);
	void damage(double amount, Entity source);
	boolean getCanPickupItems();
	void setCanPickupItems(boolean pickup);
	int getMaximumAir();
	int getRemainingAir();
	void setRemainingAir(int ticks);
	boolean getRemoveWhenFarAway();
	void setRemoveWhenFarAway(boolean remove);
	boolean hasAI();
	void setAI(boolean ai);
}
