// Stand-in for the server API (org.bukkit.event.inventory): how a slot was clicked.
package org.bukkit.event.inventory;

public enum ClickType {
	LEFT, SHIFT_LEFT, RIGHT, SHIFT_RIGHT, DOUBLE_CLICK;

	public boolean isShiftClick() { return this == SHIFT_LEFT || this == SHIFT_RIGHT; }
}
