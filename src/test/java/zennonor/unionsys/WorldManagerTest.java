/*
 * Tests the world manager commands, the worlds file they keep, and world flags that cancel events
 * only inside their own world. Scripted host input creates, imports, deletes, loads, unloads and
 * teleports. Restarts show what persists, and filtered chat or event lines are compared with
 * expected output.
 */
package zennonor.unionsys;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;

import standin.Host;
import zennonor.HostTest;

class WorldManagerTest extends HostTest {

	/**
	 * P is Steve's prefixed chat line, NO the missing-permission reply, and LINE the frame printed
	 * around the world list.
	 */
	static final String P = "[Steve] §8[§9Union§7Core§8]§7 ", NO = P + "§8【§4✘§8】", LINE = "[Steve] §8>§8§m------------------------§8<";
	/**
	 * Turns on world loading, the commands and both event listeners, so that every test here has
	 * the full world manager.
	 */
	static final String CFG = "WorldManager:\n  load-Worlds: true\n  enable-Commands: true\n  enable-BlockEventListener: true\n  enable-EntityEventListener: true\n";

	/**
	 * Keeps only tagged chat and console lines, dropping the host's "* " event notes.
	 */
	static List<String> said(String... lines) {
		return run(lines).stream().filter(l -> l.startsWith("[")).toList();
	}

	@Test
	void createListLoadUnloadTpAndRestart() throws Exception {
		config(CFG);
		Host.start();
		// A second create with the same name is refused. The list shows loaded worlds in green
		// (§a).
		assertEquals(List.of(P + "Welt wurde erstellt§8...", P + "Welt existiert bereits§8...", LINE, "[Steve]  §aarena", LINE),
				said("op Steve", "/worldmanager create arena -e NETHER -s 42", "/worldmanager create arena -s 1", "/worldmanager list"));
		YamlConfiguration y = YamlConfiguration.loadConfiguration(new File("plugins/UnionCore/worlds.yml"));
		// Seed is stored as text, and WorldType defaults to NORMAL when create is given none.
		assertEquals(List.of("arena", "42", "NETHER", "NORMAL", "true"), List.of(y.getString("arena.Name"), y.getString("arena.Seed"),
				y.getString("arena.Environment"), y.getString("arena.WorldType"), y.getString("arena.Autoload")));
		assertTrue(new File("arena").isDirectory());
		// Unloading or loading twice gives the "already" reply. An unloaded world is listed in red
		// (§c).
		assertEquals(List.of(P + "Welt wurde entladen§8...", P + "Welt ist bereits entladen§8...", LINE, "[Steve]  §carena", LINE,
				P + "Welt wurde geladen§8...", P + "Welt ist bereits geladen§8...", P + "Welt nicht gefunden§8..."),
				said("/worldmanager unload arena", "/worldmanager unload arena", "/worldmanager list", "/worldmanager load arena",
						"/worldmanager load arena", "/worldmanager load nowhere"));
		assertEquals(List.of(P + "Welt nicht gefunden§8...", "[Steve] /worldmanager <tp|create|import|delete|list|load|unload>",
				P + "Welt nicht gefunden§8...", P + "Spieler nicht gefunden§8..."),
				said("/worldmanager tp arena", "join Bob", "as Steve", "/worldmanager tp arena Bob", "/worldmanager tp nowhere",
						"/worldmanager tp nowhere Bob", "/worldmanager tp arena Nobody"));
		// Teleports to an existing world print nothing, and both players end up in arena.
		assertEquals("arena", Host.player("Steve").getLocation().getWorld().getName());
		assertEquals("arena", Host.player("Bob").getLocation().getWorld().getName());
		// After a restart, arena comes back from the worlds file with environment NETHER and seed
		// 42.
		Host.start();
		World arena = Bukkit.getWorld("arena");
		assertEquals(List.of(World.Environment.NETHER, 42L), List.of(arena.getEnvironment(), arena.getSeed()));
	}

	@Test
	void importDeleteHelpAndPermissions() throws Exception {
		config(CFG);
		// The folder exists before start so that import has a world to pick up.
		new File("oldmap").mkdirs();
		Host.start();
		List<String> help = new ArrayList<>(List.of(" §7/§9worldmanager tp §7<§9world§7>", " §7/§9worldmanager tp §7<§9world§7> <§9player§7>",
				" §7/§9worldmanager import §7<§9name§7> <§9environment§7>", " §7/§9worldmanager create §7<§9name§7> §7[§9args§8...§7]",
				" §7/§9worldmanager delete §7<§9name§7>", " §7/§9worldmanager list", " §7/§9worldmanager load §7<§9name§7>",
				" §7/§9worldmanager unload §7<§9name§7>", "/worldmanager <tp|create|import|delete|list|load|unload>"));
		help.replaceAll(l -> "[Steve] " + l);
		// The lowercase "nether" does not match the enum constant, so the host reports an internal
		// error. "NETHER" imports, a missing folder is not found, and a repeat import is refused.
		assertEquals(List.of("[Steve] §cAn internal error occurred while attempting to perform this command", "[SEVERE] Unhandled exception executing "
				+ "command 'worldmanager' in plugin UnionCore: java.lang.IllegalArgumentException: No enum constant org.bukkit.World.Environment.nether",
				P + "Welt wurde importiert§8...",
				P + "Welt nicht gefunden§8...", P + "Welt existiert bereits§8..."), said("op Steve", "/worldmanager import oldmap nether",
						"/worldmanager import oldmap NETHER", "/worldmanager import missing NORMAL", "/worldmanager import oldmap NORMAL"));
		assertEquals(World.Environment.NETHER, Bukkit.getWorld("oldmap").getEnvironment());
		assertEquals("NETHER", YamlConfiguration.loadConfiguration(new File("plugins/UnionCore/worlds.yml")).getString("oldmap.Environment"));
		// Each malformed form prints the full 8-line help followed by the usage line.
		for (String wrong : List.of("", " import oldmap", " create", " delete", " load", " unload a b", " tp", " nosuch"))
			assertEquals(help, said("/worldmanager" + wrong), wrong);
		// Deleting removes the folder, the worlds file entry and the loaded world, so the list is
		// then empty between its frame lines.
		assertEquals(List.of(P + "Welt wurde gelöscht§8...", P + "Welt nicht gefunden§8...", LINE, LINE),
				said("/worldmanager delete oldmap", "/worldmanager delete oldmap", "/worldmanager list"));
		assertFalse(new File("oldmap").exists());
		assertFalse(YamlConfiguration.loadConfiguration(new File("plugins/UnionCore/worlds.yml")).contains("oldmap"));
		assertEquals(null, Bukkit.getWorld("oldmap"));
		run("deop Steve");
		// Without op, every subcommand answers NO.
		for (String a : List.of("tp world", "tp world Steve", "create x", "import x NORMAL", "delete x", "list", "load x", "unload x"))
			assertEquals(List.of(NO), said("/worldmanager " + a), a);
		// A console tp without a target player prints only the usage.
		assertEquals(List.of("[CONSOLE] /worldmanager <tp|create|import|delete|list|load|unload>"), said("console worldmanager tp world"));
	}

	@Test
	void worldFlagsHoldInTheirWorldOnly() throws Exception {
		config(CFG);
		// The flags are set for arena only, with block placing explicitly left allowed.
		write("plugins/UnionCore/worlds.yml", "arena:\n  Name: arena\n  Environment: NORMAL\n  WorldType: NORMAL\n  Autoload: true\n  WorldFlags:\n"
				+ "    DISABLE_BLOCKBREAK: true\n    DISABLE_DAMAGE_BY_FALL: true\n    DISABLE_HUNGER: true\n    DISABLE_DAMAGE_BY_PLAYER: true\n"
				+ "    DISABLE_LIQUIDFLOW: true\n    DISABLE_MOBSPAWN: true\n    DISABLE_BLOCKPLACE: false\n");
		Host.start();
		// In the default world none of these actions is cancelled.
		assertTrue(run("break 1 64 1", "damage FALL 2", "hunger 10", "join Bob", "as Steve", "damage ENTITY_ATTACK 1 Bob", "spawn SHEEP")
				.stream().noneMatch(l -> l.contains("cancelled")));
		run("tp 0 64 0 arena", "as Bob", "tp 0 64 0 arena", "as Steve");
		// In arena the flagged actions are cancelled, while drowning and damage from a block are
		// not. Health 16.0 comes from 20 minus the 2 fall damage and the 1 attack taken in the
		// default world, then 1 drowning. Raising food to 20 is allowed while dropping it to 5 is
		// cancelled. Water flow is cancelled, but a "flow" from stone is allowed.
		assertEquals(List.of("* BlockBreakEvent cancelled", "* damage to Steve (FALL) cancelled", "* FoodLevelChangeEvent cancelled",
				"* damage to Steve (ENTITY_ATTACK) cancelled", "* CreatureSpawnEvent cancelled", "* Steve took 1.0 damage (DROWNING), health 16.0",
				"* Steve took 1.0 damage (ENTITY_ATTACK), health 15.0", "* FoodLevelChangeEvent allowed", "* BlockPlaceEvent allowed",
				"* BlockFromToEvent cancelled", "* BlockPlaceEvent allowed", "* BlockFromToEvent allowed"),
				run("break 1 64 1", "damage FALL 2", "hunger 5", "damage ENTITY_ATTACK 1 Bob", "spawn SHEEP", "damage DROWNING 1",
						"damage ENTITY_ATTACK 1 block", "hunger 20", "place WATER 2 64 2", "block flow 2 64 2", "place STONE 3 64 3", "block flow 3 64 3")
						.stream().filter(l -> l.startsWith("* ")).toList());
	}
}
