package zennonor.unioncore.loot;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.bukkit.inventory.ItemStack;

/**
 * Loot of several items, each dropped by its own chance in percent, at most maxItems of them (-1:
 * no limit).
 */
public class LootGroup implements Loot {

	private final LootItem[] items;
	/**
	 * chances[i] is the chance in percent for items[i].
	 */
	private final int[] chances;
	private final int maxItems;
	private final int tickets;

	/**
	 * A group with one ticket; {@link #copy(int)} gives it another ticket count.
	 */
	public LootGroup(LootItem[] items, int[] chances, int maxItems) {
		this(items, chances, maxItems, 1);
	}

	/**
	 * A single item that always drops.
	 */
	public LootGroup(LootItem item, int tickets) {
		this(new LootItem[] {item}, new int[] {100}, -1, tickets);
	}

	private LootGroup(LootItem[] items, int[] chances, int maxItems, int tickets) {
		this.items = items;
		this.chances = chances;
		this.maxItems = maxItems;
		this.tickets = tickets;
	}

	/**
	 * The same items, chances and max items with the given tickets.
	 */
	public LootGroup copy(int tickets) {
		return new LootGroup(items, chances, maxItems, tickets);
	}

	@Override
	public int getTickets() {
		return tickets;
	}

	/**
	 * Items are tried in order until maxItems have dropped. Each drops in an amount from its min
	 * to its max (both included); an amount below 1 drops nothing.
	 */
	@Override
	public List<ItemStack> getItems(Random random) {
		List<ItemStack> drops = new ArrayList<>();
		for (int i = 0; i < items.length; i++) {
			if (maxItems >= 0 && drops.size() >= maxItems) break;
			if (random.nextInt(100) >= chances[i]) continue;
			LootItem loot = items[i];
			int min = loot.getAmountMin();
			int amount = loot.getAmountMax() > min ? min + random.nextInt(loot.getAmountMax() - min + 1) : min;
			if (amount < 1) continue;
			ItemStack item = loot.getItem().clone();
			item.setAmount(amount);
			drops.add(item);
		}
		return drops;
	}

}
