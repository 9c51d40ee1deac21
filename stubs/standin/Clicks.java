// Stand-in for the server API: a player's click on a slot of the open view, as the server handles it.
package standin;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public final class Clicks {

	private Clicks() {}

	/** Fires the click; if no listener cancels it, the item moves as the click would move it. */
	public static InventoryClickEvent click(Player p, int rawSlot, ClickType click) {
		InventoryView view = p.getOpenInventory();
		InventoryClickEvent e = new InventoryClickEvent(view, rawSlot, click);
		Bukkit.getPluginManager().callEvent(e);
		Inventory clicked = view.getInventory(rawSlot);
		if (!e.isCancelled() && clicked != null) move(view, clicked, rawSlot, click);
		return e;
	}

	private static boolean empty(ItemStack item) {
		return item == null || item.getType().isAir() || item.getAmount() <= 0;
	}

	private static ItemStack amount(ItemStack item, int amount) {
		ItemStack copy = item.clone();
		copy.setAmount(amount);
		return amount > 0 ? copy : null;
	}

	private static void move(InventoryView view, Inventory clicked, int rawSlot, ClickType click) {
		ItemStack slot = view.getItem(rawSlot);
		ItemStack cursor = view.getCursor();
		if (click.isShiftClick()) {
			// to the other inventory of the view, as far as it has room
			Inventory other = clicked == view.getTopInventory() ? view.getBottomInventory() : view.getTopInventory();
			if (empty(slot) || other.getType() == org.bukkit.event.inventory.InventoryType.CRAFTING) return;
			ItemStack rest = other.addItem(slot.clone()).get(0);
			view.setItem(rawSlot, rest);
		} else if (click == ClickType.LEFT || click == ClickType.RIGHT) {
			boolean right = click == ClickType.RIGHT;
			if (empty(cursor)) {
				if (empty(slot)) return;
				// pick up all, or the larger half on a right click
				int take = right ? (slot.getAmount() + 1) / 2 : slot.getAmount();
				view.setCursor(amount(slot, take));
				view.setItem(rawSlot, amount(slot, slot.getAmount() - take));
			} else if (empty(slot) || slot.isSimilar(cursor)) {
				// put down all, or one on a right click, as far as the stack has room
				int have = empty(slot) ? 0 : slot.getAmount();
				int put = Math.min(right ? 1 : cursor.getAmount(), Math.min(64, cursor.getMaxStackSize()) - have);
				if (put <= 0) return;
				view.setItem(rawSlot, amount(cursor, have + put));
				view.setCursor(amount(cursor, cursor.getAmount() - put));
			} else {
				// different items swap
				view.setItem(rawSlot, cursor);
				view.setCursor(slot.clone());
			}
		}
	}
}
