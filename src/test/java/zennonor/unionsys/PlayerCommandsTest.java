/*
 * Drives the player commands through scripted host input and compares chat lines. It covers item
 * editing and saving, game mode shortcuts with per-mode permissions, the command blacklist and the
 * player info view. The constants build the expected chat lines.
 */
package zennonor.unionsys;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.bukkit.Color;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.junit.jupiter.api.Test;

import standin.Host;
import zennonor.HostTest;

class PlayerCommandsTest extends HostTest {

	/**
	 * P is the plugin prefix, and S and B add the tag the host puts before lines sent to Steve or
	 * Bob.
	 */
	static final String P = "§8[§9Union§7Core§8]§7 ", S = "[Steve] " + P, B = "[Bob] " + P;
	/**
	 * NO is the mark printed when a permission is missing. HAND is the reply when the main hand
	 * holds no item.
	 */
	static final String NO = "§8【§4✘§8】", HAND = S + "§cDu musst ein §c§nItem§c in der Hand halten!";

	static ItemStack hand(String name) {
		return Host.player(name).getInventory().getItemInMainHand();
	}

	@Test
	void itemEditChangesTheHeldItem() {
		Host.start();
		// Without op, itemedit is denied.
		assertEquals(List.of(S + NO), run("hand DIAMOND_SWORD", "/itemedit name x"));
		assertEquals(List.of(S + "§cDu musst eine Zahl angeben!"), run("op Steve", "/itemedit name &cBlade", "/itemedit lore addline &7Line one",
				"/itemedit lore addline two", "/itemedit lore editline 2 &eTwo", "/itemedit lore removeline 1", "/itemedit lore removeline 5",
				"/itemedit modeldata 7", "/itemedit modeldata x"));
		ItemMeta m = hand("Steve").getItemMeta();
		assertEquals("§cBlade", m.getDisplayName());
		assertEquals(List.of("§eTwo"), m.getLore());
		assertEquals(7, m.getCustomModelData());
		run("/itemedit lore remove");
		assertTrue(hand("Steve").getItemMeta().getLore().isEmpty());
		List<String> help = run("/itemedit help");
		assertEquals(9, help.size());
		// A stray extra argument prints the same 9-line help.
		assertEquals(help, run("/itemedit modeldata 1 2"));
		// With an empty hand, each editing command answers HAND.
		assertEquals(List.of(HAND, HAND, HAND), run("hand AIR", "/itemedit name x", "/itemedit modeldata 3", "/itemedit lore addline x"));
		// The console gets no reply at all.
		assertEquals(List.of(), run("console itemedit"));
	}

	@Test
	void itemEditSavesAndLoadsThroughItemsYml() {
		Host.start();
		run("op Steve", "hand DIAMOND_SWORD", "/itemedit name &cBlade", "/itemedit lore addline &eTwo", "/itemedit modeldata 7");
		assertEquals(List.of(S + "§7Item gespeichert§8..."), run("/itemedit save blade"));
		run("hand LEATHER_CHESTPLATE");
		LeatherArmorMeta lm = (LeatherArmorMeta) hand("Steve").getItemMeta();
		lm.setColor(Color.fromRGB(10, 20, 30));
		hand("Steve").setItemMeta(lm);
		run("/itemedit save coat");
		// Restarting the host shows that saved items persist in the items file. The second load
		// lands in slot 1 because the hand slot is already filled.
		Host.start();
		run("op Steve", "/itemedit load blade", "/itemedit load coat");
		ItemStack blade = hand("Steve");
		assertEquals(Material.DIAMOND_SWORD, blade.getType());
		assertEquals("§cBlade", blade.getItemMeta().getDisplayName());
		assertEquals(List.of("§eTwo"), blade.getItemMeta().getLore());
		assertEquals(7, blade.getItemMeta().getCustomModelData());
		ItemStack coat = Host.player("Steve").getInventory().getItem(1);
		assertEquals(Color.fromRGB(10, 20, 30), ((LeatherArmorMeta) coat.getItemMeta()).getColor());
		assertEquals(List.of(S + "Item nicht gefunden§8..."), run("/itemedit load nothing"));
		// Bob gets "not found" for Steve's saved name, so saved items are looked up per player.
		assertEquals(List.of("* Bob joined the game", B + "Item nicht gefunden§8..."), run("join Bob", "op Bob", "/itemedit load blade"));
	}

	@Test
	void gameModeShortcutsWithPerModePermissions() {
		Host.start();
		String list = B + "§5§nCreative§8 ▎ §a§nSurvival§8 ▎ §b§nSpectator§8 ▎ §c§nAdventure", set = "Du wurdest in den §6%s§7 Mode gesetzt§8...";
		// Bob lacks permission for creative and survival. After he is granted adventure, "/gm 2"
		// sets adventure, and targeting Steve is still denied. A missing or unknown mode prints
		// the mode list.
		assertEquals(List.of("* Bob joined the game", B + NO, B + NO, B + set.formatted("§c§nAdventure"), B + NO, list, list, list),
				run("join Bob", "/gm 1", "/gamemode survival", "perm Bob unioncore.gamemode.adventure", "/gm 2", "/gm 1 Steve", "/gm", "/gm x", "/gamemode"));
		assertEquals(GameMode.ADVENTURE, Host.player("Bob").getGameMode());
		assertEquals(List.of(S + set.formatted("§5§nCreative"), B + set.formatted("§a§nSurvival"),
				B + set.formatted("§b§nSpectator"), S + set.formatted("§c§nAdventure")),
				run("as Steve", "op Steve", "/gm 1", "/gm survival Bob", "/GAMEMODE 3 Bob", "/gamemode adventure", "/gm 0 Nobody"));
		assertEquals(GameMode.SPECTATOR, Host.player("Bob").getGameMode());
		assertEquals(GameMode.ADVENTURE, Host.player("Steve").getGameMode());
	}

	@Test
	void blacklistBlocksUnlessBypassed() throws Exception {
		config("CommandBlacklist:\n- /plugins\n");
		Host.start();
		String blocked = S + "§cDieser Befehl ist nicht verfügbar!", unknown = "[Steve] Unknown command. Type \"/help\" for help.";
		// Blacklist matching ignores case and arguments, but "/pl" is not listed. With the bypass
		// permission, /plugins reaches the host, which does not know it.
		assertEquals(List.of(blocked, blocked, unknown, unknown), run("/plugins", "/Plugins x", "/pl", "perm Steve unioncore.cmdblacklist.bypass", "/plugins"));
	}

	@Test
	void playerInfoForPlayersAndConsole() {
		Host.start();
		assertEquals(List.of(S + NO), run("/player Steve"));
		List<String> info = run("join Bob", "tp 10.5 70 -3.2", "as Steve", "op Steve", "/player Bob");
		// The position of (10.5, 70, -3.2) is shown rounded down, as 10, 70 and -4.
		assertEquals(List.of("* Bob joined the game", "[Steve]  ", "[Steve]  §8[§6Bob§8]", "[Steve] §8§m--------------------",
				"[Steve]  §6§lIP§8: §7/127.0.0.1", "[Steve]  §c❤§8: §720.0§8/§720.0", "[Steve]  §5§lXP§8: §70", "[Steve]  ",
				"[Steve]  §6World§8: §7world", "[Steve]  §6X§8: §710 §6Y§8: §770 §6Z§8: §7-4", "[Steve]  ",
				"[Steve]  §6Gamemode§8: §7SURVIVAL", "[Steve]  §6Fly§8: §7false", "[Steve]  "), info);
		// The console sees the same lines as Steve, minus the join message.
		assertEquals(info.subList(1, info.size()).stream().map(l -> l.replace("[Steve]", "[CONSOLE]")).toList(), run("console player Bob"));
		assertEquals(List.of("[CONSOLE] " + P + "§6Nobody ist §6§nNicht §7Online!", "[Steve] §8【§6§l!§8】 §7/player <§6Player§7>"),
				run("console player Nobody", "/player"));
	}
}
