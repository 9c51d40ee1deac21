// Stand-in for the server API (org.bukkit.inventory): something that has an inventory.
package org.bukkit.inventory;

public interface InventoryHolder {
	Inventory getInventory();
}
