/*
 * Starts the host with different config switches and checks what the plugin sets up: the default
 * config copy, the fly toggle, which commands and services exist, and which stored worlds are
 * loaded at start.
 */
package zennonor.unionsys;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.List;

import org.junit.jupiter.api.Test;

import standin.Host;
import zennonor.HostTest;
import zennonor.unioncore.UnionCore;

class StartTest extends HostTest {

	@Test
	void firstStartCopiesConfigAndFlyToggles() {
		Host.start();
		assertTrue(new File("plugins/UnionCore/config.yml").isFile());
		// Only Steve's lines are kept. Fly is denied until op, then alternates on and off, and an
		// unknown command falls through to the host's reply.
		List<String> out = run("/fly", "op Steve", "/fly", "/fly", "/nosuchcommand");
		assertEquals(List.of("[Steve] §8[§9Union§7Core§8]§7 §8【§4✘§8】",
				"[Steve] §8[§9Union§7Core§8]§7 §a§lAktiviere §7Fliegen§8...",
				"[Steve] §8[§9Union§7Core§8]§7 §c§lDeaktiviere §7Fliegen§8...",
				"[Steve] Unknown command. Type \"/help\" for help."), out.stream().filter(l -> l.startsWith("[Steve]")).toList());
	}

	@Test
	void configSwitchesDecideWhatIsRegistered() throws Exception {
		// With world manager commands disabled, /worldmanager only prints its usage. With
		// PlayerEdit disabled there is no economy.
		config("enable-PlayerEdit: false\nWorldManager:\n  enable-Commands: false\n");
		Host.start();
		assertEquals(List.of("[Steve] /worldmanager <tp|create|import|delete|list|load|unload>"), run("op Steve", "/worldmanager list"));
		assertNull(UnionCore.getEconomy());
		config("enable-PlayerEdit: true\nWorldManager:\n  enable-Commands: true\n");
		Host.start();
		// With the switches on, list prints its separator line instead of the usage.
		assertTrue(run("op Steve", "/worldmanager list").get(0).contains("§m-----"));
	}

	@Test
	void autoloadWorldsAreCreatedAtStart() throws Exception {
		config("WorldManager:\n  load-Worlds: true\n");
		// Both worlds are known after start, but only the one with Autoload true is loaded.
		write("plugins/UnionCore/worlds.yml", "arena:\n  Name: arena\n  Environment: NORMAL\n  WorldType: NORMAL\n  Seed: 42\n  Autoload: true\n"
				+ "lobby:\n  Name: lobby\n  Environment: NORMAL\n  WorldType: NORMAL\n  Seed: 1\n  Autoload: false\n");
		Host.start();
		assertNotNull(UnionCore.getWorldManager().getData("lobby"));
		assertTrue(UnionCore.getWorldManager().getData("arena").isLoaded());
		assertFalse(UnionCore.getWorldManager().getData("lobby").isLoaded());
	}
}
