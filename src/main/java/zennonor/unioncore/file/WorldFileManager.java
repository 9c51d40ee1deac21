/*
 * Reads and writes world-related objects as groups of keys in a configuration file, using the get,
 * set and contains methods inherited from FileManager. Each getter reads back the key names its
 * matching setter writes, such as World, X, Y, Z, Yaw and Pitch for locations. Schematics build on
 * location, block and block-data storage: block data is saved and restored by two instanceof
 * chains that must keep the same order and key names, or values land in the wrong keys or fail to
 * parse. World settings, entity data, holograms and regions reuse these helpers. The static
 * loadConfiguration creates an instance and fills it from a file.
 */
package zennonor.unioncore.file;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import org.apache.commons.lang.Validate;
import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.WorldCreator;
import org.bukkit.WorldType;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.data.Ageable;
import org.bukkit.block.data.Bisected;
import org.bukkit.block.data.BlockData;
import org.bukkit.block.data.Directional;
import org.bukkit.block.data.FaceAttachable;
import org.bukkit.block.data.Lightable;
import org.bukkit.block.data.MultipleFacing;
import org.bukkit.block.data.Openable;
import org.bukkit.block.data.Powerable;
import org.bukkit.block.data.Rail;
import org.bukkit.block.data.Rotatable;
import org.bukkit.block.data.Waterlogged;
import org.bukkit.block.data.type.Bed;
import org.bukkit.block.data.type.Cake;
import org.bukkit.block.data.type.Chest;
import org.bukkit.block.data.type.Door;
import org.bukkit.block.data.type.EndPortalFrame;
import org.bukkit.block.data.type.Farmland;
import org.bukkit.block.data.type.Gate;
import org.bukkit.block.data.type.Leaves;
import org.bukkit.block.data.type.Piston;
import org.bukkit.block.data.type.Slab;
import org.bukkit.block.data.type.Snow;
import org.bukkit.block.data.type.Stairs;
import org.bukkit.block.data.type.TechnicalPiston;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.entity.EntityType;
import org.bukkit.util.Vector;

import zennonor.unioncore.UnionCore;
import zennonor.unioncore.entity.EntityData;
import zennonor.unioncore.entity.Hologram;
import zennonor.unioncore.schematic.Schematic;
import zennonor.unioncore.schematic.SchematicBlock;
import zennonor.unioncore.schematic.SchematicObject;
import zennonor.unioncore.world.Region;
import zennonor.unioncore.world.SimpleLocation;
import zennonor.unioncore.world.WorldData;
import zennonor.unioncore.world.WorldFlag;

public class WorldFileManager extends FileManager {
	
	/**
	 * Returns null when nothing is stored at the path. Yaw and pitch are read as ints, so a stored
	 * yaw of 90.7 comes back as 90. Absent Yaw or Pitch keys, which the setters leave out when the
	 * value is 0, are read as 0.
	 */
	public Location getLocation(String path) {
		if (contains(path)) {
			String world = this.getString(path + ".World");
			double x = this.getDouble(path + ".X"),
					y = this.getDouble(path + ".Y"),
					z = this.getDouble(path + ".Z");
			int yaw = this.getInt(path + ".Yaw"),
					pitch = this.getInt(path + ".Pitch");
			// Bukkit.getWorld returns null when no loaded world has the stored name, so the
			// Location can have a null world.
			return new Location(Bukkit.getWorld(world), x, y, z, yaw, pitch);
		}
		return null;
	}
	
	/**
	 * Like getLocation but ignores the World key, so it can also read paths that setLocation
	 * wrote.
	 */
	public SimpleLocation getSimpleLocation(String path) {
		if (contains(path)) {
			double x = this.getDouble(path + ".X"),
					y = this.getDouble(path + ".Y"),
					z = this.getDouble(path + ".Z");
			int yaw = this.getInt(path + ".Yaw"),
					pitch = this.getInt(path + ".Pitch");
			return new SimpleLocation(x, y, z, yaw, pitch);
		}
		return null;
	}
	
	public void setSimpleLocation(String path, SimpleLocation location) {
		if (location == null) return;
		this.set(path + ".X", location.getX());
		this.set(path + ".Y", location.getY());
		this.set(path + ".Z", location.getZ());
		// Pitch and yaw are written only when non-zero. The getters treat a missing key as 0, so a
		// zero angle still reads back as 0.
		if (location.getPitch() != 0) this.set(path + ".Pitch", location.getPitch());
		if (location.getYaw() != 0) this.set(path + ".Yaw", location.getYaw());
	}
	
	public void setLocation(String path, Location location) {
		if (location == null) return;
		this.set(path + ".World", location.getWorld().getName());
		this.set(path + ".X", location.getX());
		this.set(path + ".Y", location.getY());
		this.set(path + ".Z", location.getZ());
		if (location.getPitch() != 0) this.set(path + ".Pitch", location.getPitch());
		if (location.getYaw() != 0) this.set(path + ".Yaw", location.getYaw());
	}
	
	/**
	 * Stores whole block coordinates. getBlockX floors the value, so x = -0.5 is saved as -1. With
	 * direction false it returns before yaw and pitch are written.
	 */
	public void setLocationSimplyfied(String path, Location location, boolean direction) {
		if (location == null) return;
		this.set(path + ".World", location.getWorld().getName());
		this.set(path + ".X", location.getBlockX());
		this.set(path + ".Y", location.getBlockY());
		this.set(path + ".Z", location.getBlockZ());
		if(!direction) return;
		if (location.getPitch() != 0) this.set(path + ".Pitch", location.getPitch());
		if (location.getYaw() != 0) this.set(path + ".Yaw", location.getYaw());
	}
	
	/**
	 * Loads the Schematic with the BlockData
	 * @param path the path where the schematic is located
	 * @return the loaded schematic
	 */
	public Schematic getSchematic(String path) {
		return getSchematic(path, true);
	}
	
	/**
	 * Loads the Schematic
	 * @param path the path where the schematic is located
	 * @param data to load the blockdata as well
	 * @return the loaded schematic
	 */
	public Schematic getSchematic(String path, boolean data) {
		if (contains(path)) {
			// Uses the same misspelled WidhtX and WidhtZ keys that setSchematic writes. Renaming
			// one side alone would break reading back stored schematics.
			int wx = this.getInt(path + ".WidhtX"),
					h = this.getInt(path + ".Height"),
					wz = this.getInt(path + ".WidhtZ");
			Schematic shematic = new Schematic(wx, h, wz, getSimpleLocation(path + ".SourceLocation"));
			// Each key under Blocks is a position "x:y:z" that setSchematic wrote. Only the
			// positions present in the file are set on the new schematic.
			for (String raw_block : this.getConfigurationSection(path + ".Blocks").getKeys(false)) {
				SchematicBlock block = getSchematicBlock(path + ".Blocks." + raw_block, data);
				// Splitting "2:0:5" gives the relative position (2, 0, 5). A key without three
				// integer parts makes parseInt or the array access throw.
				String[] loc = raw_block.split(":");
				shematic.setObject(block, new SimpleLocation(Integer.parseInt(loc[0]), Integer.parseInt(loc[1]), Integer.parseInt(loc[2])));
			}
			return shematic;
		}
		return null;
	}
	
	/**
	 * Saves the Schematic
	 * @param path the path to save the schematic
	 * @param data to save the blockdata as well
	 */
	public void setSchematic(String path, Schematic schematic, boolean data) {
		if (schematic == null) return;
		setSimpleLocation(path + ".SourceLocation", schematic.getSourceLocation());
		this.set(path + ".WidhtX", schematic.getWidhtX());
		this.set(path + ".Height", schematic.getHeight());
		this.set(path + ".WidhtZ", schematic.getWidhtZ());
		// Visits every cell of the box from (0,0,0) to one less than each size. Air and objects
		// that are not SchematicBlocks get no entry, so getSchematic leaves those cells untouched.
		for (int x = 0;x<schematic.getWidhtX();x++) {
			for (int y = 0;y<schematic.getHeight();y++) {
				for (int z = 0;z<schematic.getWidhtZ();z++) {
					SchematicObject block = schematic.getObject(x, y, z);
					if (!block.isAir() && block instanceof SchematicBlock) setSchematicBlock(path + ".Blocks." + x + ":" + y + ":" + z, (SchematicBlock) block, data);
				}
			}
		}
	}
	
	/**
	 * With spawn true the stored text and location go to UnionCore.spawnHologram. Otherwise a
	 * Hologram object is only built from them and returned.
	 */
	public Hologram getHologramm(String path, boolean spawn) {
		if (contains(path)) {
			Location loc = this.getLocation(path + ".Location");
			List<String> text = this.getStringList(path + ".Text");
			if (spawn) return UnionCore.spawnHologram(text, loc);
			return new Hologram(text, loc);
		}
		return null;
	}
	
	public void setHologram(String path, Hologram holo) {
		if (holo == null) return;
		this.setLocation(path + ".Location", holo.getLocation());
		this.set(path + ".Text", holo.getLines());
	}
	
	/**
	 * There is no contains check, so a Region is always returned. Any corner that is missing is
	 * passed as null.
	 */
	public Region getRegion(String path) {
		SimpleLocation loc1 = this.getSimpleLocation(path + ".Loc-1");
		SimpleLocation loc2 = this.getSimpleLocation(path + ".Loc-2");
		return new Region(loc1, loc2, this.getString(path + ".World"));
	}
	
	public void setRegion(String path, Region region) {
		if (region == null) return;
		this.set(path + ".World", region.getWorldName());
		this.setSimpleLocation(path + ".Loc-1", region.getLoc1());
		this.setSimpleLocation(path + ".Loc-2", region.getLoc2());
	}
	
	/**
	 * The location goes under path.Location and the material directly under path. Block data is
	 * not saved, because the two-argument setSchematicBlock passes data as false.
	 */
	public void setBlock(String path, Block block) {
		if (block == null) return;
		setLocation(path + ".Location", block.getLocation());
		setSchematicBlock(path, new SchematicBlock(block));
	}

	public void setSchematicBlock(String path, SchematicBlock block) {
		setSchematicBlock(path, block, false);
	}

	@SuppressWarnings("deprecation")
	public void setSchematicBlock(String path, SchematicBlock block, boolean data) {
		if (block == null) return;
		this.set(path + ".Material", block.getType());
		// Block data goes into the Data sub-section only when asked for and present.
		// getSchematicBlock checks for that same sub-section.
		if (data && block.hasBlockData()) {
			setBlockData(path + ".Data", block.getBlockData());
		}
	}
	
	/**
	 * Writes one key per block-data interface the value implements. The first chain is exclusive:
	 * Directional wins over MultipleFacing, Rail and Rotatable. Open is written only for blocks
	 * that are both Directional and Openable.
	 */
	public void setBlockData(String path, BlockData data) {
		if (data == null) return;
		// Directional
		if (data instanceof Directional) {
			// Enum values are stored by their toString names so getBlockData can turn them back
			// with valueOf.
			Directional daata = (Directional) data;
			set(path + ".BlockFace", daata.getFacing().toString());
			if (data instanceof Openable) {
				Openable daaata = (Openable) data;
				set(path + ".Open", daaata.isOpen());
			}
		// MultipleFacing
		} else if (data instanceof MultipleFacing) {
			MultipleFacing daata = (MultipleFacing) data;
			ArrayList<String> faces = new ArrayList<>();
			for (BlockFace face : daata.getFaces())
				faces.add(face.toString());
			set(path + ".BlockFace", faces);
		// Rail
		} else if (data instanceof Rail) {
			Rail daata = (Rail) data;
			set(path + ".Shape", daata.getShape().toString());
		// Rotatable
		} else if (data instanceof Rotatable) {
			Rotatable daata = (Rotatable) data;
			set(path + ".BlockFace", daata.getRotation().toString());
		}
		
		// These five checks are independent, so a block can get several keys. A Door gets
		// BlockFace, Open, Half, Powered and Hinge.
		if (data instanceof Waterlogged) {
			Waterlogged daata = (Waterlogged) data;
			set(path + ".Waterlogged", daata.isWaterlogged());
		}
		
		if (data instanceof Bisected) {
			Bisected daata = (Bisected) data;
			set(path + ".Half", daata.getHalf().toString());
		}
		
		if (data instanceof Powerable) {
			Powerable daata = (Powerable) data;
			set(path + ".Powered", daata.isPowered());
		}
		
		if (data instanceof Ageable) {
			Ageable daata = (Ageable) data;
			set(path + ".Age", daata.getAge());
		}
		
		if (data instanceof Lightable) {
			Lightable daata = (Lightable) data;
			set(path + ".Lit", daata.isLit());
		}
		
		// Only the first matching type in this chain is written. Shape is shared by Rail and
		// Stairs, and Type by Slab, Chest and TechnicalPiston. Those key names must match what
		// getBlockData reads.
		if (data instanceof Bed) {
			Bed daata = (Bed) data;
			set(path + ".BedPart", daata.getPart().toString());
		} else if (data instanceof Stairs) {
			Stairs daata = (Stairs) data;
			set(path + ".Shape", daata.getShape().toString());
		} else if (data instanceof Slab) {
			Slab daata = (Slab) data;
			set(path + ".Type", daata.getType().toString());
		} else if (data instanceof Cake) {
			Cake daata = (Cake) data;
			set(path + ".Bites", daata.getBites());
		} else if (data instanceof Chest) {
			Chest daata = (Chest) data;
			set(path + ".Type", daata.getType().toString());
		} else if (data instanceof Door) {
			Door daata = (Door) data;
			set(path + ".Hinge", daata.getHinge().toString());
		} else if (data instanceof Piston) {
			Piston daata = (Piston) data;
			set(path + ".Extended", daata.isExtended());
		} else if (data instanceof Farmland) {
			Farmland daata = (Farmland) data;
			set(path + ".Moisture", daata.getMoisture());
		} else if (data instanceof Leaves) {
			Leaves daata = (Leaves) data;
			set(path + ".Distance", daata.getDistance());
			set(path + ".Persistent", daata.isPersistent());	
		} else if (data instanceof Gate) {
			Gate daata = (Gate) data;
			set(path + ".InWall", daata.isInWall());
		} else if (data instanceof EndPortalFrame) {
			EndPortalFrame daata = (EndPortalFrame) data;
			set(path + ".Eye", daata.hasEye());
		} else if (data instanceof TechnicalPiston) {
			TechnicalPiston daata = (TechnicalPiston) data;
			set(path + ".Type", daata.getType().toString());
		} else if (data instanceof FaceAttachable) {
			FaceAttachable daata = (FaceAttachable) data;
			set(path + ".Face", daata.getAttachedFace().toString());
		} else if (data instanceof Snow) {
			Snow daata = (Snow) data;
			set(path + ".Layers", daata.getLayers());
		}
	}
	
	/**
	 * Places a block at loc using only the stored material, since getSchematicBlock(path) does not
	 * load block data. If nothing is stored at the path, nothing is placed.
	 */
	@SuppressWarnings("deprecation")
	public void getBlock(String path, Location loc) {
		SchematicBlock block = getSchematicBlock(path);
		if (block != null) block.place(loc);
	}
	
	public SchematicBlock getSchematicBlock(String path) {
		return getSchematicBlock(path, false);
	}
	
	@SuppressWarnings("deprecation")
	public SchematicBlock getSchematicBlock(String path, boolean data) {
		if (contains(path)) {
			// Material.getMaterial returns null for an unknown name.
			Material material = Material.getMaterial(this.getString(path + ".Material"));
			SchematicBlock shm = new SchematicBlock(material);
			// Without data, the block carries only its material, even when a Data section exists.
			if (!data) return shm;
			if (get(path + ".Data") != null) shm.setBlockData(getBlockData(path + ".Data", material));
			return shm;
		} else return null;
	}
	
	/**
	 * Reads the material and the block-data keys from the same path, not from a Data sub-section.
	 */
	public BlockData getBlockData(String path) {
		if (contains(path)) {
			Material material = Material.getMaterial(this.getString(path + ".Material"));
			return getBlockData(path, material);
		} else return null;
	}
	
	/**
	 * material must not be null, because createBlockData is called on it. Returns null when the
	 * path is absent.
	 */
	public BlockData getBlockData(String path, Material material) {
		if (!contains(path)) return null;
		// The block starts with the material's default data. Each matching branch below then
		// overwrites one property from the file, in the same order setBlockData wrote them.
		BlockData data = material.createBlockData();
		
		if (data instanceof Directional) {
			Directional daata = (Directional) data;
			// Enum.valueOf throws for a missing or unknown name. A block whose material gained an
			// interface after saving can therefore fail to load.
			daata.setFacing(BlockFace.valueOf(getString(path + ".BlockFace")));
			if (data instanceof Openable) {
				Openable daaata = (Openable) data;
				daaata.setOpen(getBoolean(path + ".Open"));
			}
		// MultipleFacing
		} else if (data instanceof MultipleFacing) {
			MultipleFacing daata = (MultipleFacing) data;
			List<String> raw = getStringList(path + ".BlockFace");
			for (String face : raw) {
				daata.setFace(BlockFace.valueOf(face), true);
			}
		// Rail
		} else if (data instanceof Rail) {
			Rail daata = (Rail) data;
			daata.setShape(Rail.Shape.valueOf(getString(path + ".Shape")));
		// Rotatable
		} else if (data instanceof Rotatable) {
			Rotatable daata = (Rotatable) data;
			daata.setRotation(BlockFace.valueOf(this.getString(path + ".BlockFace")));
		}
		
		if (data instanceof Waterlogged) {
			Waterlogged daata = (Waterlogged) data;
			daata.setWaterlogged(getBoolean(path + ".Waterlogged"));
		}
		
		if (data instanceof Bisected) {
			Bisected daata = (Bisected) data;
			daata.setHalf(Bisected.Half.valueOf(this.getString(path + ".Half")));
		}
		
		if (data instanceof Powerable) {
			Powerable daata = (Powerable) data;
			daata.setPowered(getBoolean(path + ".Powered"));
		}
		
		if (data instanceof Ageable) {
			Ageable daata = (Ageable) data;
			daata.setAge(getInt(path + ".Age"));
		}
		
		if (data instanceof Lightable) {
			Lightable daata = (Lightable) data;
			daata.setLit(getBoolean(path + ".Lit"));
		}
		
		//parts
		if (data instanceof Bed) {
			Bed daata = (Bed) data;
			daata.setPart(Bed.Part.valueOf(this.getString(path + ".BedPart")));
		} else if (data instanceof Stairs) {
			Stairs daata = (Stairs) data;
			daata.setShape(Stairs.Shape.valueOf(this.getString(path + ".Shape")));
		} else if (data instanceof Slab) {
			Slab daata = (Slab) data;
			daata.setType(Slab.Type.valueOf(this.getString(path + ".Type")));
		} else if (data instanceof Cake) {
			Cake daata = (Cake) data;
			daata.setBites(this.getInt(path + ".Bites"));
		} else if (data instanceof Chest) {
			Chest daata = (Chest) data;
			daata.setType(Chest.Type.valueOf(this.getString(path + ".Type")));
		} else if (data instanceof Door) {
			Door daata = (Door) data;
			daata.setHinge(Door.Hinge.valueOf(this.getString(path + ".Hinge")));
		} else if (data instanceof Piston) {
			Piston daata = (Piston) data;
			daata.setExtended(this.getBoolean(path + ".Extended"));
		} else if (data instanceof Farmland) {
			Farmland daata = (Farmland) data;
			daata.setMoisture(this.getInt(path + ".Moisture"));
		} else if (data instanceof Leaves) {
			Leaves daata = (Leaves) data;
			daata.setDistance(getInt(path + ".Distance"));
			daata.setPersistent(getBoolean(path + ".Persistent"));		
		} else if (data instanceof Gate) {
			Gate daata = (Gate) data;
			daata.setInWall(getBoolean(path + ".InWall"));
		} else if (data instanceof EndPortalFrame) {
			EndPortalFrame daata = (EndPortalFrame) data;
			daata.setEye(getBoolean(path + ".Eye"));
		} else if (data instanceof TechnicalPiston) {
			TechnicalPiston daata = (TechnicalPiston) data;
			daata.setType(TechnicalPiston.Type.valueOf(this.getString(path + ".Type")));
		} else if (data instanceof FaceAttachable) {
			FaceAttachable daata = (FaceAttachable) data;
			daata.setAttachedFace(FaceAttachable.AttachedFace.valueOf(this.getString(path + ".Face")));
		} else if (data instanceof Snow) {
			Snow daata = (Snow) data;
			daata.setLayers(getInt(path + ".Layers"));
		}
		return data;
	}
	
	public EntityData getEntityData(String path) {
		if (!contains(path + ".DataType")) return null;
		// DataType holds the name of an EntityDataType constant. getRawData supplies the instance,
		// and that instance then reads its own fields from this file at the same path.
		EntityData data = EntityData.EntityDataType.valueOf(getString(path + ".DataType")).getRawData();
		data.getEntityData(this, path);
		return data;
	}
	
	public EntityData getEntityData(String path, EntityType type) {
		// Converts the Bukkit EntityType with EntityDataType.getType, then loads like the
		// explicit-type overload. That overload requires the path itself to exist, not a DataType
		// key.
		return getEntityData(path, EntityData.EntityDataType.getType(type));
	}
	
	public EntityData getEntityData(String path, EntityData.EntityDataType type) {
		if (!contains(path)) return null;
		EntityData data = type.getRawData();
		data.getEntityData(this, path);
		return data;
	}
	
	public void setEntityData(String path, EntityData data) {
		if (data == null) return;
		data.setEntityData(this, path);
	}
	
	public WorldData getWorldData(String path) {
		// The WorldData is also passed to loadWorldCreator, which fills in its generator settings
		// after it is built from the name and spawn.
		WorldData data = new WorldData(getString(path + ".Name"), getSimpleLocation(path + ".Spawn"));
		loadWorldCreator(path, data);
		if (contains(path + ".WorldFlags")) {
			for (String flag : this.getConfigurationSection(path + ".WorldFlags").getKeys(false)) {
				// Each flag key names a WorldFlag constant, and only flags set to true are added.
				// setWorldData writes only the flags that are set, so a missing flag means off.
				if (this.getBoolean(path + ".WorldFlags." + flag)) data.addFlag(WorldFlag.valueOf(flag));
			}
		}
		data.setBlacklist(getBoolean(path + ".Blacklist"));
		data.addToWhitelist(getStringList(path + ".Whitelist"));
		return data;
	}
	
	public void setWorldData(String path, WorldData data) {
		if (data == null) return;
		// Autoload is always written as true here, and getWorldData does not read it back.
		this.set(path + ".Autoload", true);
		setWorldCreator(path, data);
		for (WorldFlag flag : WorldFlag.values()) {
			if(data.hasFlag(flag)) this.set(path + ".WorldFlags." + flag.name(), true);
		}
		setSimpleLocation(path + ".Spawn", data.getSpawn());
		set(path + ".Blacklist", data.isBlacklist());
		set(path + ".Whitelist", data.getWhitelisted());
	}
	
	/**
	 * Every key must be present and valid. WorldType.valueOf and Environment.valueOf throw on a
	 * missing or unknown name.
	 */
	private WorldCreator loadWorldCreator(String path, WorldCreator creator) {
		creator.generatorSettings(this.getString(path + ".Settings"));
		creator.seed(this.getLong(path + ".Seed"));
		creator.type(WorldType.valueOf(this.getString(path + ".WorldType")));
		creator.environment(World.Environment.valueOf(this.getString(path + ".Environment")));
		creator.generateStructures(this.getBoolean(path + ".Structures"));
		return creator;
	}
	
	private void setWorldCreator(String path, WorldCreator creator) {
		this.set(path + ".Name", creator.name());
		this.set(path + ".Settings", creator.generatorSettings());
		this.set(path + ".Seed", creator.seed());
		this.set(path + ".Structures", creator.generateStructures());
		// Enum names are stored so that loadWorldCreator can rebuild the values with valueOf.
		this.set(path + ".WorldType", creator.type().name());
		this.set(path + ".Environment", creator.environment().name());
	}
	
	/**
	 * Reads without a contains check, so a Vector is returned even when the path is absent.
	 */
	public Vector getVector(String path) {
		double x = this.getDouble(path + ".X"), y = this.getDouble(path + ".Y"), z = this.getDouble(path + ".Z");
		return new Vector(x, y, z);
	}
	
	public static WorldFileManager loadConfiguration(File file) {
        // A null file makes Validate.notNull throw an IllegalArgumentException with this message.
        Validate.notNull(file, "File cannot be null");

        WorldFileManager config = new WorldFileManager();
        
        try {
            // A missing file is ignored. Read errors and invalid YAML are logged at SEVERE. In
            // every case the new instance is returned, so callers get a configuration object
            // instead of an exception.
            config.load(file);
        } catch (FileNotFoundException ex) {
        } catch (IOException ex) {
            Bukkit.getLogger().log(Level.SEVERE, "Cannot load " + file, ex);
        } catch (InvalidConfigurationException ex) {
            Bukkit.getLogger().log(Level.SEVERE, "Cannot load " + file, ex);
        }

        return config;
    }

}
