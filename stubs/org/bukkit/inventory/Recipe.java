// Stand-in for the server API (org.bukkit.inventory): a crafting recipe.
package org.bukkit.inventory;

public interface Recipe {
}
