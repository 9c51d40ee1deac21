/*
 * Reads typed values from a YAML file and writes them back: potion effects, colour-translated
 * strings and lists, int arrays, and map data kept in a separate file. A second test checks that
 * loadConfigFile leaves an existing file alone and that deleteDirectory reports whether it removed
 * anything.
 */
package zennonor.unioncore.file;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.Test;

import standin.Host;
import zennonor.HostTest;
import zennonor.unioncore.MapData;

class FileManagerTest extends HostTest {

	@Test
	void valuesGoBothWays() throws Exception {
		write("f.yml", """
			Drink:
			  PotionEffects:
			  - 'SPEED : 200 : 1'
			  - 'NO_SUCH : 10 : 0'
			  - 'regeneration : 40 : 0'
			Msg: '&cHallo &lWelt & mehr'
			Lines:
			- '&aEins'
			- Zwei
			Arr: '[4, -5, 600]'
			Empty: '[]'
			""");
		FileManager f = FileManager.loadConfiguration(new File("f.yml"));
		// The unknown NO_SUCH entry is dropped and the lower-case regeneration is accepted, so two
		// effects remain.
		List<PotionEffect> fx = f.getPotionEffects("Drink");
		assertEquals(List.of(new PotionEffect(PotionEffectType.SPEED, 200, 1), new PotionEffect(PotionEffectType.REGENERATION, 40, 0)), fx);
		// "& mehr" stays as it is because a space does not form a colour code.
		assertEquals("§cHallo §lWelt & mehr", f.getStringTranslateColor("Msg"));
		assertEquals(List.of("§aEins", "Zwei"), f.getStringListTranslateColor("Lines"));
		assertArrayEquals(new int[] {4, -5, 600}, f.getIntArray("Arr"));
		// An empty list "[]" gives null, not an empty array.
		assertNull(f.getIntArray("Empty"));

		f.setPotionEffects("Copy", fx);
		byte[] pixels = {0, 1, -2, 127};
		// The pixels are written to their own file, the given path plus ".map", which the next
		// assertion reads byte for byte.
		f.setMapData("Map", "maps/m1", new MapData(pixels, 2, 2, 3, "bild.png"));
		assertArrayEquals(pixels, Files.readAllBytes(new File("maps/m1.map").toPath()));
		f.save(new File("g.yml"));
		FileManager g = FileManager.loadConfiguration(new File("g.yml"));
		// Effect names are written in upper case.
		assertEquals(List.of("SPEED : 200 : 1", "REGENERATION : 40 : 0"), g.getStringList("Copy.PotionEffects"));
		assertEquals(fx, g.getPotionEffects("Copy"));
		MapData map = g.getMapData("Map");
		assertArrayEquals(pixels, map.getPixels());
		assertEquals(List.of(2, 2, 3, "bild.png"), List.of(map.getWidth(), map.getHeight(), map.getSource(), map.getSourcename()));
	}

	@Test
	void loadConfigFileCopiesOnlyMissingFilesAndDeleteDirectory() throws Exception {
		JavaPlugin pl = Host.start();
		File cfg = new File("plugins/UnionCore/config.yml");
		write(cfg.getPath(), "mine: 1\n");
		FileManager.loadConfigFile(pl, "config.yml");
		// The existing file must keep its own content and not be overwritten.
		assertEquals("mine: 1\n", Files.readString(cfg.toPath()));
		write("plugins/UnionCore/sub/deep/x.txt", "x");
		assertTrue(FileManager.deleteDirectory(new File("plugins/UnionCore")));
		assertFalse(new File("plugins/UnionCore").exists());
		// A folder that is already gone returns false.
		assertFalse(FileManager.deleteDirectory(new File("plugins/UnionCore")));
		FileManager.loadConfigFile(pl, "config.yml");
		// Once the folder is deleted, the plug-in's default config is copied in, and it contains
		// the key enable-PlayerEdit.
		assertTrue(Files.readString(cfg.toPath()).contains("enable-PlayerEdit"));
	}
}
