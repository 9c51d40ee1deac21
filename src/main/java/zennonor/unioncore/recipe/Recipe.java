package zennonor.unioncore.recipe;

import java.util.List;

import org.bukkit.inventory.ItemStack;

import zennonor.unioncore.recipe.condition.Condition;

/**
 * A recipe yields one result item and is guarded by conditions; conditions that carry a cost form
 * the recipe's price.
 */
public interface Recipe {
	
	/**
	 * Liste alle Bedingungen
	 * Die Bedingungen die Kosten haben werden als Kosten des Rezeptes angenommen
	 */
	public List<Condition> getConditions();
	/**
	 * Liefert eine Kopie des Ergebnis Items
	 */
	public ItemStack getResult();
	/**
	 * Ob das Rezept ausführbar ist
	 */
	public boolean isEnabled();
	public void setEnabled(boolean arg);
	
}
