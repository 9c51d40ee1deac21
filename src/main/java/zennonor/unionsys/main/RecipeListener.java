/*
 * Checks the conditions of custom Recipe crafts at the lowest priority. The craft is cancelled as
 * soon as any condition fails for the crafting player. Pay conditions are collected during the
 * check and charged only after all conditions pass, so no charge is made for a craft this listener
 * cancels.
 */
package zennonor.unionsys.main;

import java.util.ArrayList;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.CraftItemEvent;

import zennonor.unioncore.recipe.Recipe;
import zennonor.unioncore.recipe.condition.Condition;

final class RecipeListener implements Listener {
	
	@EventHandler (priority = EventPriority.LOWEST, ignoreCancelled = true)
	public void onCraft(CraftItemEvent e) {
		if (!(e.getRecipe() instanceof Recipe)) {
			return;
		} else {
			Recipe r = (Recipe) e.getRecipe();
			ArrayList<Condition> paycon = new ArrayList<>();
			// Assumes the clicker is a Player.
			Player p = (Player) e.getWhoClicked();
			for (Condition c : r.getConditions()) {
				if (!c.isValid(p)) {
					e.setCancelled(true);
					return;
				}
				if (c.isPayCondition()) {
					paycon.add(c);
				}
			}
			if (paycon.isEmpty()) {
				return;
			} else {
				paycon.forEach(c -> c.charge(p));
			}
		}
	}

}
