package zennonor.unioncore.recipe.condition;

import org.bukkit.entity.Player;

/**
 * A per-player requirement; when isPayCondition is true, charge deducts its cost.
 */
public interface Condition {

	/**
	 * Ob die Bedingung erfüllt ist.
	 */
	public boolean isValid(Player player);

	/**
	 * Lasse die Kosten abziehen
	 */
	public void charge(Player player);
	
	/**
	 * Besagt ob die Bedingung ein Kosten aufruft
	 */
	public boolean isPayCondition();
}
