// Stand-in for the server API (org.bukkit.event.inventory): inventory kinds with their default size and title.
package org.bukkit.event.inventory;

public enum InventoryType {
	CHEST(27, "Chest"), DROPPER(9, "Dropper"), FURNACE(3, "Furnace"), WORKBENCH(10, "Crafting"), CRAFTING(5, "Crafting"),
	BREWING(5, "Brewing"), PLAYER(41, "Player"), ENDER_CHEST(27, "Ender Chest"), HOPPER(5, "Item Hopper"),
	ANVIL(3, "Repairing");

	private final int size;
	private final String title;

	InventoryType(int size, String title) {
		this.size = size;
		this.title = title;
	}

	public int getDefaultSize() { return size; }
	public String getDefaultTitle() { return title; }
}
