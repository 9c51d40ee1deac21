/*
 * Picks one loot entry at random, weighted by each entry's ticket count.
 */
package zennonor.unioncore.loot;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.bukkit.inventory.ItemStack;

public class LootTable {
	
	private final List<Loot> loot = new ArrayList<>();
	private int tickets = 1;
	
	public void addLoot(Loot loot) {
		if (loot == null) return;
		this.loot.add(loot);
		this.tickets+= loot.getTickets();
	}
	
	public List<ItemStack> getNext(Random r) {
		// The draw is 1 to tickets, and tickets starts at 1. With weights 2 and 3, draws 1-2 pick
		// the first, 3-5 the second, and 6 returns an empty list.
		int ran = r.nextInt(tickets)+1;
		int val = 0;
		for (Loot loot : loot) {
			val+= loot.getTickets();
			if (val >= ran) return loot.getItems(r);
		}
		return new ArrayList<>();
	}

}
