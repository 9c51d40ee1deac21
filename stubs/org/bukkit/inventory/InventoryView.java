// Stand-in for the server API (org.bukkit.inventory): an open window, the top inventory above the player's own.
package org.bukkit.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.inventory.InventoryType;

public class InventoryView {

	private final Inventory top, bottom;
	private final HumanEntity player;
	private final String title;

	public InventoryView(Inventory top, Inventory bottom, HumanEntity player, String title) {
		this.top = top;
		this.bottom = bottom;
		this.player = player;
		this.title = title;
	}

	public Inventory getTopInventory() { return top; }
	public Inventory getBottomInventory() { return bottom; }
	public HumanEntity getPlayer() { return player; }
	public String getTitle() { return title; }
	public InventoryType getType() { return top.getType(); }
	public ItemStack getCursor() { return player.getItemOnCursor(); }
	public void setCursor(ItemStack item) { player.setItemOnCursor(item); }

	/** Raw slots: the top inventory first, then the player's storage (9-35), then the hotbar (0-8). */
	public int countSlots() { return top.getSize() + (getType() == InventoryType.CRAFTING ? 41 : 36); }

	public Inventory getInventory(int rawSlot) {
		if (rawSlot < 0 || rawSlot >= countSlots()) return null;
		return rawSlot < top.getSize() ? top : bottom;
	}

	public int convertSlot(int rawSlot) {
		int slot = rawSlot - top.getSize();
		if (slot < 0) return rawSlot;
		if (getType() == InventoryType.CRAFTING) {
			// the player's own window: armour (helmet first), storage, hotbar, off hand
			if (slot < 4) return 39 - slot;
			if (slot == 40) return 40;
			slot -= 4;
		}
		return slot < 27 ? slot + 9 : slot - 27;
	}

	public ItemStack getItem(int rawSlot) {
		Inventory inv = getInventory(rawSlot);
		return inv == null ? null : inv.getItem(convertSlot(rawSlot));
	}

	public void setItem(int rawSlot, ItemStack item) {
		Inventory inv = getInventory(rawSlot);
		if (inv != null) inv.setItem(convertSlot(rawSlot), item);
	}
}
