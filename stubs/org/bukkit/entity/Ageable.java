// Stand-in for the server API (org.bukkit.entity): an entity that grows up (age below 0 is a baby).
package org.bukkit.entity;

public interface Ageable extends LivingEntity {
	int getAge();
	void setAge(int age);
	boolean getAgeLock();
	void setAgeLock(boolean lock);
	void setBaby();
	void setAdult();
	boolean isAdult();
	boolean canBreed();
	void setBreed(boolean breed);
}
