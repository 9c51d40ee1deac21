/*
 * Runs the player editor from Steve on Bob, with the feature switched on in config. It checks the
 * menu icons and what each button does to Bob: game mode, flight, invulnerability, moving him,
 * opening his inventory and ender chest, and killing him.
 */
package zennonor.unionsys.playeredit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

import standin.Host;
import zennonor.HostTest;

class PlayerEditTest extends HostTest {

	private static String go(String... lines) {
		return String.join("\n", run(lines));
	}

	@Test
	void editorActsOnTarget() throws Exception {
		config("enable-PlayerEdit: true\n");
		Host.start();
		run("join Bob", "hand DIRT 5", "as Steve", "tp 10 64 10");
		Player bob = Host.player("Bob"), steve = Host.player("Steve");
		// Without op, the command opens no editor.
		assertFalse(go("/playeredit Bob").contains("PlayerEditor"));
		String s = go("op Steve", "/playeredit Bob");
		for (String icon : new String[] {"0: PLAYER_HEAD x1 \"§cBob\"", "10: ENDER_PEARL", "11: FISHING_ROD", "13: CHEST x1 \"§6Inventar\"",
				"14: ENDER_CHEST x1 \"§5Endertruhe\"", "38: IRON_PICKAXE x1 \"§a§nSurvival\" [LOOT_BONUS_BLOCKS 1]", "37: IRON_SWORD x1 \"§c§nAdventure\"\n",
				"40: FEATHER x1 \"§bFly§8: §c§lfalse\"", "41: BEDROCK x1 \"§5Unverwundbarkeit§8: §c§lfalse\"", "45: BONE x1 \"§c§lSpieler Töten!\""})
			assertTrue(s.contains(icon), icon);
		// Slot 41 is clicked twice, so the output holds both its true and false icons. The
		// enchantment glint moves from Survival to Adventure, marking Bob's current mode.
		s = go("click 37", "click 40", "click 41", "click 41", "click 5");
		assertTrue(s.contains("40: FEATHER x1 \"§bFly§8: §a§ltrue\"") && s.contains("41: BEDROCK x1 \"§5Unverwundbarkeit§8: §a§ltrue\"")
				&& s.contains("41: BEDROCK x1 \"§5Unverwundbarkeit§8: §c§lfalse\""), s);
		assertTrue(s.contains("37: IRON_SWORD x1 \"§c§nAdventure\" [LOOT_BONUS_BLOCKS 1]\n  38: IRON_PICKAXE x1 \"§a§nSurvival\""), s);
		// No click left an item on Steve's cursor.
		assertFalse(s.contains("cursor"), s);
		assertEquals(GameMode.ADVENTURE, bob.getGameMode());
		assertTrue(bob.getAllowFlight());
		assertFalse(bob.isInvulnerable());
		run("click 10");
		assertEquals(bob.getLocation(), steve.getLocation());
		// Steve moves to x 20 first, so Bob's x of 20 after the fishing rod shows Bob was brought
		// to Steve.
		run("tp 20 64 20", "/playeredit Bob", "click 11");
		assertEquals(20, bob.getLocation().getX());
		assertTrue(go("/playeredit Bob", "click 13").endsWith("inventory \"Player\" (PLAYER, 41 slots)\n  0: DIRT x5"));
		assertTrue(go("close", "/playeredit Bob", "click 14").endsWith("inventory \"Ender Chest\" (ENDER_CHEST, 27 slots)"));
		run("close", "/playeredit Bob", "click 45");
		assertEquals(0, bob.getHealth());
	}
}
