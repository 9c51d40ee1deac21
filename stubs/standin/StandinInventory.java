// Stand-in for the server API: a plain inventory; setItem stores a copy, getItem gives the stored item itself.
package standin;

import java.util.HashMap;

import org.apache.commons.lang.Validate;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;

public class StandinInventory implements Inventory {

	private final InventoryHolder holder;
	private final InventoryType type;
	private final String title;
	protected final ItemStack[] slots;

	public StandinInventory(InventoryHolder holder, InventoryType type, int size, String title) {
		this.holder = holder;
		this.type = type;
		this.title = title;
		this.slots = new ItemStack[size];
	}

	/** Not API: the title given at creation, for the view the stand-in player opens. */
	public String getStandinTitle() { return title; }

	/** Slots addItem fills, from 0. */
	protected int storageSize() { return slots.length; }

	@Override
	public int getSize() { return slots.length; }

	@Override
	public ItemStack getItem(int index) { return slots[index]; }

	@Override
	public void setItem(int index, ItemStack item) {
		slots[index] = item == null || item.getType().isAir() ? null : item.clone();
	}

	@Override
	public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
		Validate.noNullElements(items, "an item is null");
		HashMap<Integer, ItemStack> left = new HashMap<>();
		for (int n = 0; n < items.length; n++) {
			ItemStack item = items[n];
			int amount = item.getAmount();
			int max = Math.min(64, item.getMaxStackSize());
			// partial stacks of the same item first, then empty slots
			for (int i = 0; i < storageSize() && amount > 0; i++) {
				if (slots[i] != null && slots[i].isSimilar(item) && slots[i].getAmount() < max) {
					int move = Math.min(amount, max - slots[i].getAmount());
					slots[i].setAmount(slots[i].getAmount() + move);
					amount -= move;
				}
			}
			for (int i = 0; i < storageSize() && amount > 0; i++) {
				if (slots[i] == null) {
					slots[i] = item.clone();
					slots[i].setAmount(Math.min(amount, max));
					amount -= slots[i].getAmount();
				}
			}
			if (amount > 0) {
				ItemStack rest = item.clone();
				rest.setAmount(amount);
				left.put(n, rest);
			}
		}
		return left;
	}

	@Override
	public InventoryType getType() { return type; }

	@Override
	public InventoryHolder getHolder() { return holder; }
}
