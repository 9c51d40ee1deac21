// Stand-in for the server API (org.bukkit.inventory): a fixed number of item slots.
package org.bukkit.inventory;

import java.util.HashMap;

import org.bukkit.event.inventory.InventoryType;

public interface Inventory {
	int getSize();
	ItemStack getItem(int index);
	void setItem(int index, ItemStack item);
	HashMap<Integer, ItemStack> addItem(ItemStack... items) throws IllegalArgumentException;
	InventoryType getType();
	InventoryHolder getHolder();
}
