package zennonor.unioncore.inventory.animation;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public interface Animation {
	
	/**
	 * Plays the animation at an Inventory
	 */
	public void play(Inventory inv);
	
	/**
	 * Sets the ItemStacks for the animation
	 */
	public void setItems(ItemStack[] items);
	
	/**
	 * TempGUI does not call this; it plays one shared Animation on every copy.
	 */
	public Animation clone();
	
}
