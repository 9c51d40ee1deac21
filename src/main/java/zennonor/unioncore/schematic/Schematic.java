package zennonor.unioncore.schematic;

import org.bukkit.Location;
import org.bukkit.Material;

import zennonor.unioncore.world.SimpleLocation;

/**
 * A box of schematic objects, indexed from 0 on each axis. The source location is the offset of
 * cell 0:0:0 from the origin the schematic was taken at, so placing it at another location shifts
 * it by the difference.
 */
public class Schematic {

	private final int widthX, height, widthZ;
	private final SchematicObject[][][] objects;
	private final SimpleLocation source;

	/**
	 * Every cell starts as air. With a null source location, place puts cell 0:0:0 at the given
	 * location.
	 */
	public Schematic(int widthX, int height, int widthZ, SimpleLocation source) {
		this.widthX = widthX;
		this.height = height;
		this.widthZ = widthZ;
		this.source = source;
		objects = new SchematicObject[widthX][height][widthZ];
		set(Material.AIR);
	}

	public void setObject(SchematicObject object, SimpleLocation loc) {
		objects[(int) loc.getX()][(int) loc.getY()][(int) loc.getZ()] = object;
	}

	public SchematicObject getObject(int x, int y, int z) {
		return objects[x][y][z];
	}

	public SimpleLocation getSourceLocation() {
		return source;
	}

	public int getWidhtX() {
		return widthX;
	}

	public int getHeight() {
		return height;
	}

	public int getWidhtZ() {
		return widthZ;
	}

	public int getVolume() {
		return widthX * height * widthZ;
	}

	public void place(Location loc) {
		Location base = loc.clone();
		if (source != null) base.add(source.getX(), source.getY(), source.getZ());
		for (int x = 0; x < widthX; x++)
			for (int y = 0; y < height; y++)
				for (int z = 0; z < widthZ; z++)
					objects[x][y][z].place(base.clone().add(x, y, z));
	}

	/**
	 * Fills every cell with the material.
	 */
	public void set(Material type) {
		for (int x = 0; x < widthX; x++)
			for (int y = 0; y < height; y++)
				for (int z = 0; z < widthZ; z++)
					objects[x][y][z] = new SchematicBlock(type);
	}

	/**
	 * Every block of the material from becomes a plain block of the material to.
	 */
	public void replace(Material from, Material to) {
		for (int x = 0; x < widthX; x++)
			for (int y = 0; y < height; y++)
				for (int z = 0; z < widthZ; z++) {
					SchematicObject obj = objects[x][y][z];
					if (obj instanceof SchematicBlock && ((SchematicBlock) obj).getMaterial() == from)
						objects[x][y][z] = new SchematicBlock(to);
				}
	}

}
