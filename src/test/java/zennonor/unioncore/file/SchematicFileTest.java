/*
 * Checks that a region turned into a schematic, saved to YAML and read back rebuilds the same
 * blocks somewhere else. A 2x2x2 region is built from stairs, a slab, stone and air. It is stored
 * through WorldFileManager, and the target area is filled with dirt. The file is then reloaded and
 * the schematic placed, and each cell's block string is compared with its source.
 */
package zennonor.unioncore.file;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.BlockFace;
import org.bukkit.block.data.Bisected;
import org.bukkit.block.data.type.Slab;
import org.bukkit.block.data.type.Stairs;
import org.junit.jupiter.api.Test;

import standin.Host;
import zennonor.HostTest;
import zennonor.unioncore.world.Region;

class SchematicFileTest extends HostTest {

	@Test
	void schematicSavedAndLoadedPlacesTheSameBlocks() throws Exception {
		Host.start();
		World w = Bukkit.getWorld("world");
		// The stairs set facing, half and shape, so the string comparison also covers block state
		// and not just the material.
		Stairs st = (Stairs) Material.OAK_STAIRS.createBlockData();
		st.setFacing(BlockFace.EAST);
		st.setHalf(Bisected.Half.TOP);
		st.setShape(Stairs.Shape.INNER_LEFT);
		w.getBlockAt(0, 64, 0).setBlockData(st);
		Slab sl = (Slab) Material.STONE_SLAB.createBlockData();
		sl.setType(Slab.Type.TOP);
		w.getBlockAt(1, 64, 1).setBlockData(sl);
		w.getBlockAt(1, 65, 0).setType(Material.STONE);
		Region r = new Region(new Location(w, 0, 64, 0));
		r.setLoc2(new Location(w, 1, 65, 1));
		File f = new File("schematics.yml");
		WorldFileManager fm = WorldFileManager.loadConfiguration(f);
		// The schematic is taken relative to (5,64,0), and the loops below expect it to be placed
		// at (15,70,0). That is a shift of (10,6,0), so source (0,64,0) should land at (10,70,0).
		fm.setSchematic("house", r.toShematic(new Location(w, 5, 64, 0)), true);
		fm.save(f);
		// Filling the target with dirt first makes any cell that placement skips or leaves
		// untouched, including the air cells of the region, show up as a mismatch.
		for (int x = 10; x <= 11; x++)
			for (int y = 70; y <= 71; y++)
				for (int z = 0; z <= 1; z++)
					w.getBlockAt(x, y, z).setType(Material.DIRT);
		WorldFileManager.loadConfiguration(f).getSchematic("house").place(new Location(w, 15, 70, 0));
		for (int x = 0; x <= 1; x++)
			for (int y = 0; y <= 1; y++)
				for (int z = 0; z <= 1; z++)
					assertEquals(w.getBlockAt(x, 64 + y, z).getBlockData().getAsString(), w.getBlockAt(10 + x, 70 + y, z).getBlockData().getAsString());
	}
}
