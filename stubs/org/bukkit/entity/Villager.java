// Stand-in for the server API (org.bukkit.entity): a villager.
package org.bukkit.entity;

public interface Villager extends Ageable {
	Profession getProfession();
	void setProfession(Profession profession);
	int getVillagerExperience();
	void setVillagerExperience(int experience);
	int getVillagerLevel();
	void setVillagerLevel(int level);

	enum Profession {
		NONE, FARMER, LIBRARIAN
	}
}
