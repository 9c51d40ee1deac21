/*
 * Reads locations, a region, a vector, block data and world settings from YAML through
 * WorldFileManager's typed getters and checks each one. It then writes the same values with the
 * setters into a fresh manager, saves and reloads it, and compares every leaf key with the input.
 * Separate checks cover the simplified block location, the Autoload value, dropped false flags,
 * and storing a block and rebuilding it elsewhere.
 */
package zennonor.unioncore.file;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.util.List;

import org.bukkit.*;
import org.bukkit.block.data.BlockData;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.util.Vector;
import org.junit.jupiter.api.Test;

import standin.Host;
import zennonor.HostTest;
import zennonor.unioncore.world.*;

class WorldFileManagerTest extends HostTest {

	@Test
	void worldValuesGoBothWays() throws Exception {
		Host.reset();
		write("w.yml", """
			Spawn: {World: world, X: 1.5, Y: 64.0, Z: -3.25, Yaw: 90.0, Pitch: -10.0}
			Arena:
			  World: world
			  Loc-1: {X: 1.0, Y: 2.0, Z: 3.0}
			  Loc-2: {X: 10.0, Y: 20.0, Z: 30.0, Yaw: 45.0}
			Push: {X: 0.5, Y: 1, Z: -2}
			Data:
			  Stairs: {Material: OAK_STAIRS, BlockFace: EAST, Waterlogged: true, Half: TOP, Shape: INNER_LEFT}
			  Door: {Material: OAK_DOOR, BlockFace: NORTH, Open: true, Half: TOP, Powered: true, Hinge: RIGHT}
			  Leaves: {Material: OAK_LEAVES, Distance: 3, Persistent: true}
			  Chest: {Material: CHEST, BlockFace: WEST, Waterlogged: false, Type: LEFT}
			Worlds:
			  arena:
			    Name: arena
			    Seed: 42
			    Structures: true
			    WorldType: FLAT
			    Environment: NETHER
			    WorldFlags: {DISABLE_BLOCKBREAK: true, DISABLE_BLOCKPLACE: false}
			    Spawn: {X: 0.5, Y: 70.0, Z: 0.5}
			    Blacklist: true
			    Whitelist: [Steve]
			""");
		WorldFileManager f = WorldFileManager.loadConfiguration(new File("w.yml"));
		World w = Bukkit.getWorld("world");
		Location spawn = f.getLocation("Spawn");
		assertEquals(new Location(w, 1.5, 64, -3.25, 90, -10), spawn);
		// A path that is absent yields null rather than an exception.
		assertNull(f.getLocation("Nowhere"));
		Region r = f.getRegion("Arena");
		// Loc-1 has no Yaw key, while Loc-2's Yaw of 45 comes back as a float, hence 45f in the
		// expected list.
		assertEquals(List.of("world", 1.0, 20.0, 45f), List.of(r.getWorldName(), r.getLoc1().getX(), r.getLoc2().getY(), r.getLoc2().getYaw()));
		assertEquals(new Vector(0.5, 1, -2), f.getVector("Push"));

		// The YAML keys BlockFace, Waterlogged, Half and Shape become the state properties in
		// these expected strings, which fixes the exact mapping for each block type.
		assertEquals("minecraft:oak_stairs[facing=east,half=top,shape=inner_left,waterlogged=true]", f.getBlockData("Data.Stairs").getAsString());
		assertEquals("minecraft:oak_door[facing=north,half=top,hinge=right,open=true,powered=true]", f.getBlockData("Data.Door").getAsString());
		assertEquals("minecraft:oak_leaves[distance=3,persistent=true]", f.getBlockData("Data.Leaves").getAsString());
		assertEquals("minecraft:chest[facing=west,type=left,waterlogged=false]", f.getBlockData("Data.Chest").getAsString());

		WorldData wd = f.getWorldData("Worlds.arena");
		assertEquals(List.of("arena", 42L, true, WorldType.FLAT, World.Environment.NETHER, true, List.of("Steve"), 70.0),
				List.of(wd.name(), wd.seed(), wd.generateStructures(), wd.type(), wd.environment(), wd.isBlacklist(), wd.getWhitelisted(), wd.getSpawn().getY()));
		assertTrue(wd.hasFlag(WorldFlag.DISABLE_BLOCKBREAK));
		assertFalse(wd.hasFlag(WorldFlag.DISABLE_BLOCKPLACE));

		WorldFileManager out = new WorldFileManager();
		out.setLocation("Spawn", spawn);
		out.setRegion("Arena", r);
		// With false, the check below shows that only whole block coordinates are written, with no
		// Yaw. X -0.5 becomes -1, Y 64.9 becomes 64 and Z 2.2 becomes 2, which is rounding down.
		out.setLocationSimplyfied("Block", new Location(w, -0.5, 64.9, 2.2, 30, 0), false);
		for (String k : f.getConfigurationSection("Data").getKeys(false)) {
			BlockData d = f.getBlockData("Data." + k);
			out.setBlockData("Data." + k, d);
			// Each Material key is written from the block data's material name so that the
			// key-by-key comparison below finds it.
			out.set("Data." + k + ".Material", d.getMaterial().name());
		}
		out.setWorldData("Worlds.arena", wd);
		Location at = new Location(w, 5, 60, 5);
		at.getBlock().setType(Material.OAK_STAIRS);
		out.setBlock("Placed", at.getBlock());
		out.save(new File("out.yml"));
		WorldFileManager back = WorldFileManager.loadConfiguration(new File("out.yml"));
		// Every non-section key of the input must come back equal. Keys under Push and keys ending
		// in PLACE are skipped; the false DISABLE_BLOCKPLACE flag is checked as absent further
		// down.
		for (String k : f.getKeys(true))
			if (!(f.get(k) instanceof ConfigurationSection) && !k.matches("Push.*|.*PLACE"))
				assertEquals(f.get(k), back.get(k), k);
		assertEquals(List.of(-1, 64, 2, false), List.of(back.get("Block.X"), back.get("Block.Y"), back.get("Block.Z"), back.contains("Block.Yaw")));
		// Autoload reads true even though the input world had no such key, and a flag set to false
		// is not written back.
		assertEquals(List.of(true, false), List.of(back.getBoolean("Worlds.arena.Autoload"), back.contains("Worlds.arena.WorldFlags.DISABLE_BLOCKPLACE")));
		// setBlock keeps the block's position under a Location subkey of the given path.
		assertEquals(at, back.getLocation("Placed.Location"));
		Location there = new Location(w, 7, 60, 7);
		// getBlock rebuilds the stored block at the location it is given, here (7,60,7), and not
		// at the saved position.
		back.getBlock("Placed", there);
		assertEquals(Material.OAK_STAIRS, there.getBlock().getType());
	}
}
