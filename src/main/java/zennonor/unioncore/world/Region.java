/*
 * Stores two corners as whole block coordinates plus a world name, and copies the box between them
 * into a Schematic. Each setter cuts a Location down to its block coordinates and also takes over
 * that Location's world, so whichever setter runs last decides the world. toShematic looks that
 * world up by name and then visits every block in the box.
 */
package zennonor.unioncore.world;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;

import zennonor.unioncore.schematic.Schematic;
import zennonor.unioncore.schematic.SchematicBlock;

/**
 * A box between two corners in one world.
 */
public class Region {

	private SimpleLocation loc1, loc2;
	private String world;

	/**
	 * A region of the one block at the location: both corners are that block.
	 */
	public Region(Location loc) {
		setLoc1(loc);
		setLoc2(loc);
	}

	public Region(SimpleLocation loc1, SimpleLocation loc2, String world) {
		this.loc1 = loc1;
		this.loc2 = loc2;
		this.world = world;
	}

	public void setLoc1(Location loc) {
		// Fractions are dropped here, so a location at x 4.9 is stored as 4.
		loc1 = new SimpleLocation(loc.getBlockX(), loc.getBlockY(), loc.getBlockZ());
		world = loc.getWorld().getName();
	}

	public void setLoc2(Location loc) {
		loc2 = new SimpleLocation(loc.getBlockX(), loc.getBlockY(), loc.getBlockZ());
		world = loc.getWorld().getName();
	}

	public SimpleLocation getLoc1() {
		return loc1;
	}

	public SimpleLocation getLoc2() {
		return loc2;
	}

	public String getWorldName() {
		return world;
	}

	/**
	 * Copies the blocks between both corners, with their block data, relative to the origin.
	 */
	public Schematic toShematic(Location origin) {
		// Bukkit.getWorld returns null when no loaded world has this name, so the world must be
		// loaded before a copy is made.
		World w = Bukkit.getWorld(world);
		// Taking min and max puts the corners in order, so either corner may be the larger one;
		// with loc1 x 5 and loc2 x 2 this gives x1 2 and x2 5.
		int x1 = (int) Math.floor(Math.min(loc1.getX(), loc2.getX())), x2 = (int) Math.floor(Math.max(loc1.getX(), loc2.getX())),
				y1 = (int) Math.floor(Math.min(loc1.getY(), loc2.getY())), y2 = (int) Math.floor(Math.max(loc1.getY(), loc2.getY())),
				z1 = (int) Math.floor(Math.min(loc1.getZ(), loc2.getZ())), z2 = (int) Math.floor(Math.max(loc1.getZ(), loc2.getZ()));
		// Both corners are included in the box, so x from 2 to 5 gives a width of 4. The offset is
		// the lower corner minus the origin block: x1 2 with an origin at x 10 gives -8.
		Schematic s = new Schematic(x2 - x1 + 1, y2 - y1 + 1, z2 - z1 + 1,
				new SimpleLocation(x1 - origin.getBlockX(), y1 - origin.getBlockY(), z1 - origin.getBlockZ()));
		for (int x = x1; x <= x2; x++)
			for (int y = y1; y <= y2; y++)
				for (int z = z1; z <= z2; z++)
					s.setObject(new SchematicBlock(w.getBlockAt(x, y, z)), new SimpleLocation(x - x1, y - y1, z - z1));
		return s;
	}

}
