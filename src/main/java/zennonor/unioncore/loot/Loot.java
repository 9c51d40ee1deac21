package zennonor.unioncore.loot;

import java.util.List;
import java.util.Random;

import org.bukkit.inventory.ItemStack;

/**
 * One entry of a LootTable; its ticket count is its weight in each draw.
 */
public interface Loot {

	/**
	 * Gets the guarantees ticket amount of this loot
	 */
	public int getTickets();
	
	/**
	 * Returns the items representing this loot
	 */
	public List<ItemStack> getItems(Random random);
	
}
