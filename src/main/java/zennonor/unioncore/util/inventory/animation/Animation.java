/*
 * Contract for an inventory animation that can be given item stacks, played into an Inventory, and
 * cloned.
 */
package zennonor.unioncore.util.inventory.animation;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public interface Animation {
	
	public abstract void play(Inventory inv);
	
	public abstract void setItems(ItemStack[] items);
	
	public abstract Animation clone();
	
}
