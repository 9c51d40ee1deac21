// Stand-in for the server API (org.bukkit.event.inventory): a click on a slot of an open view.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.inventory.InventoryView;

public class InventoryClickEvent extends InventoryEvent implements Cancellable {

	private final int rawSlot, whichSlot;
	private final ClickType click;
	private boolean cancelled;

	/**
	 * Unlike Bukkit's event, this one has no getCurrentItem, getCursor or getAction.
	 */
	public InventoryClickEvent(InventoryView view, int rawSlot, ClickType click) {
		super(view);
		this.rawSlot = rawSlot;
		this.whichSlot = view.convertSlot(rawSlot);
		this.click = click;
	}

	public HumanEntity getWhoClicked() { return transaction.getPlayer(); }
	public int getSlot() { return whichSlot; }
	public int getRawSlot() { return rawSlot; }
	public ClickType getClick() { return click; }
	public boolean isShiftClick() { return click.isShiftClick(); }
	@Override
	public boolean isCancelled() { return cancelled; }
	@Override
	public void setCancelled(boolean cancel) { cancelled = cancel; }
}
