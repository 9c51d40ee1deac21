// Stand-in for the server API (org.bukkit.event.inventory): a click that takes a crafting result.
package org.bukkit.event.inventory;

import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.Recipe;

public class CraftItemEvent extends InventoryClickEvent {

	private final Recipe recipe;

	public CraftItemEvent(Recipe recipe, InventoryView view, int rawSlot, ClickType click) {
		super(view, rawSlot, click);
		this.recipe = recipe;
	}

	public Recipe getRecipe() { return recipe; }
}
