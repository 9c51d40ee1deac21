/*
 * Fires a crafting event for a recipe whose conditions are counting doubles, then checks whether
 * the listener cancels the craft and how often it charges each condition. The recipe record serves
 * both as the event's server recipe and as the plug-in recipe that offers getConditions.
 */
package zennonor.unionsys.main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

import standin.Host;
import zennonor.HostTest;
import zennonor.unioncore.recipe.Recipe;
import zennonor.unioncore.recipe.condition.Condition;

class RecipeListenerTest extends HostTest {

	/**
	 * Returns fixed answers and counts each charge call, so a test can see whether the listener
	 * paid it.
	 */
	static class Cond implements Condition {
		final boolean valid, pay;
		int charged;

		Cond(boolean valid, boolean pay) {
			this.valid = valid;
			this.pay = pay;
		}

		public boolean isValid(Player player) { return valid; }
		public void charge(Player player) { charged++; }
		public boolean isPayCondition() { return pay; }
	}

	record CallerRecipe(List<Condition> getConditions) implements org.bukkit.inventory.Recipe, Recipe {
		public ItemStack getResult() { return new ItemStack(Material.DIAMOND); }
		public boolean isEnabled() { return true; }
		public void setEnabled(boolean arg) {}
	}

	static boolean craftCancelled(org.bukkit.inventory.Recipe r) {
		// Uses slot 0 and a left click on the current player's open view; the result is whatever
		// the listeners left in the cancelled flag.
		CraftItemEvent e = new CraftItemEvent(r, Host.current().getOpenInventory(), 0, ClickType.LEFT);
		Bukkit.getPluginManager().callEvent(e);
		return e.isCancelled();
	}

	@Test
	void payConditionsChargedOnceOnlyWhenAllHold() {
		Host.start();
		Cond pay1 = new Cond(true, true), pay2 = new Cond(true, true), free = new Cond(true, false), no = new Cond(false, false);
		// All three conditions hold, so the craft goes through and only the two pay conditions are
		// charged, once each.
		assertFalse(craftCancelled(new CallerRecipe(List.of(pay1, free, pay2))));
		assertEquals(List.of(1, 0, 1), List.of(pay1.charged, free.charged, pay2.charged));
		// One condition fails, so the craft is cancelled and the counts stay at 1: nothing more is
		// charged.
		assertTrue(craftCancelled(new CallerRecipe(List.of(pay1, no, pay2))));
		assertEquals(List.of(1, 1), List.of(pay1.charged, pay2.charged));
	}
}
