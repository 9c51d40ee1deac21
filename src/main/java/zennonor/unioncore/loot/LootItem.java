package zennonor.unioncore.loot;

import org.bukkit.inventory.ItemStack;

/**
 * An item of a loot group that drops in an amount from min to max.
 */
public class LootItem {

	private final ItemStack item;
	private final int max;
	private final int min;

	public LootItem(ItemStack item, int max, int min) {
		this.item = item;
		this.max = max;
		this.min = min;
	}

	public ItemStack getItem() {
		return item;
	}

	public int getAmountMax() {
		return max;
	}

	public int getAmountMin() {
		return min;
	}

}
