// Stand-in for the server API (org.bukkit.entity): a human: inventories, cursor, open view, game mode.
package org.bukkit.entity;

import org.bukkit.GameMode;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public interface HumanEntity extends LivingEntity, InventoryHolder {
	@Override
	PlayerInventory getInventory();
	Inventory getEnderChest();
	ItemStack getItemOnCursor();
	void setItemOnCursor(ItemStack item);
	/** Closes the open view first; null when the InventoryOpenEvent was cancelled. */
	InventoryView openInventory(Inventory inventory);
	void closeInventory();
	/** The open view, or the view of the player's own inventory. */
	InventoryView getOpenInventory();
	GameMode getGameMode();
	void setGameMode(GameMode mode);
	int getFoodLevel();
	void setFoodLevel(int value);
}
