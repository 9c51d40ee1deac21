/*
 * Drives the world-edit command through scripted lines on Host and checks Steve's replies and the
 * blocks in "world". Region corners follow Steve's position when pos1 and pos2 run, and a paste
 * lands shifted by how far Steve moved since the copy.
 */
package zennonor.unionsys.easyworldedit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.World;
import org.junit.jupiter.api.Test;

import standin.Host;
import zennonor.HostTest;

class WorldEditTest extends HostTest {

	/**
	 * The tests expect USAGE both without the permission and for a paste when nothing was copied.
	 */
	static final String P = "[Steve] §8[§9Union§7Core§8]§7 ", USAGE = "[Steve] /worldedit <pos1|pos2|copy|paste|set|replace>";

	static List<String> said(String... lines) {
		return run(lines).stream().filter(l -> l.startsWith("[Steve]")).toList();
	}

	static Material at(int x, int y, int z) {
		return Bukkit.getWorld("world").getBlockAt(x, y, z).getType();
	}

	@Test
	void setReplaceCopyPaste() {
		Host.start();
		// The corners 0 64 0 and 1 65 2.7 give block z floor(2.7) = 2, so the region holds 2 x 2 x
		// 3 = 12 blocks; set fills them wherever Steve stands.
		assertEquals(List.of(P + "Loc-1 gesetzt§8...", P + "Loc-2 gesetzt§8...", P + "12 Blöcke gesetzt§8..."),
				said("perm Steve unioncore.worldedit", "tp 0 64 0", "/worldedit pos1", "tp 1 65 2.7", "/worldedit pos2", "tp 5 64 5", "/worldedit set STONE"));
		for (int x = -1; x <= 2; x++)
			for (int y = 63; y <= 66; y++)
				for (int z = -1; z <= 3; z++)
					assertEquals(x >= 0 && x <= 1 && y >= 64 && y <= 65 && z >= 0 && z <= 2 ? Material.STONE : Material.AIR, at(x, y, z), x + " " + y + " " + z);
		// The stairs lie inside the region, yet replace must change only the stone.
		run("place OAK_STAIRS 0 65 0", "/worldedit replace STONE DIRT");
		assertEquals(List.of(Material.OAK_STAIRS, Material.DIRT, Material.DIRT), List.of(at(0, 65, 0), at(0, 64, 0), at(1, 65, 2)));
		assertEquals(List.of(P + "Schematic erstellt§8...", P + "Schematic gesetzt§8..."),
				said("tp 1 65 2", "/worldedit copy", "tp 11 70 10", "/worldedit paste"));
		for (int x = 0; x <= 1; x++)
			for (int y = 64; y <= 65; y++)
				for (int z = 0; z <= 2; z++)
					assertEquals(at(x, y, z), at(x + 10, y + 5, z + 8));
	}

	@Test
	void noRegionConsoleAndQuit() {
		Host.start();
		assertEquals(List.of(USAGE), said("/worldedit set STONE"));
		String none = P + "Keine Region definiert!";
		assertEquals(List.of(none, none, none, USAGE),
				said("perm Steve unioncore.worldedit", "/worldedit copy", "/worldedit set STONE", "/worldedit replace STONE DIRT", "/worldedit paste"));
		PrintStream old = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		// The console reply is printed to System.out; the finally block restores it even if run
		// throws.
		System.setOut(new PrintStream(buf, true));
		try {
			run("console worldedit pos1");
		} finally {
			System.setOut(old);
		}
		assertTrue(buf.toString().contains("EasyWorldEdit is not accessable from consol!"));
		run("/worldedit pos1", "/worldedit copy", "quit Steve", "join Steve");
		assertEquals(List.of(USAGE, none), said("/worldedit paste", "/worldedit copy"));
	}
}
