// Stand-in for the server API (org.bukkit.inventory.meta): the damage of an item.
package org.bukkit.inventory.meta;

public interface Damageable extends ItemMeta {
	int getDamage();
	void setDamage(int damage);
}
