// Stand-in for the server API (org.bukkit.inventory): a player's 41 slots (hotbar 0-8, storage 9-35, armour 36-39, off hand 40).
package org.bukkit.inventory;

import org.bukkit.entity.HumanEntity;

public interface PlayerInventory extends Inventory {
	ItemStack getItemInMainHand();
	void setItemInMainHand(ItemStack item);
	@Override
	HumanEntity getHolder();
}
