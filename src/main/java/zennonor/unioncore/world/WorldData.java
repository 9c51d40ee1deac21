package zennonor.unioncore.world;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.WorldCreator;

/**
 * The settings of one managed world: how it is created, its flags, its spawn and its
 * black-/whitelist.
 */
public class WorldData extends WorldCreator {

	private final SimpleLocation spawn;
	private final EnumSet<WorldFlag> flags = EnumSet.noneOf(WorldFlag.class);
	private final List<String> whitelist = new ArrayList<>();
	private boolean blacklist = false;

	public WorldData(String name) {
		this(name, null);
	}

	public WorldData(String name, SimpleLocation spawn) {
		super(name);
		this.spawn = spawn;
	}

	public void addFlag(WorldFlag flag) {
		flags.add(flag);
	}

	public boolean hasFlag(WorldFlag flag) {
		return flags.contains(flag);
	}

	public void setBlacklist(boolean blacklist) {
		this.blacklist = blacklist;
	}

	public boolean isBlacklist() {
		return blacklist;
	}

	public void addToWhitelist(List<String> names) {
		whitelist.addAll(names);
	}

	public List<String> getWhitelisted() {
		return whitelist;
	}

	/**
	 * Null when no spawn is stored.
	 */
	public SimpleLocation getSpawn() {
		return spawn;
	}

	public boolean isLoaded() {
		return Bukkit.getWorld(name()) != null;
	}

	/**
	 * Unloads the world and saves it.
	 */
	public void unload() {
		Bukkit.unloadWorld(name(), true);
	}

	/**
	 * Loads the world, or creates it when it does not exist yet. A stored spawn becomes its spawn.
	 */
	@Override
	public World createWorld() {
		World world = Bukkit.createWorld(this);
		if (world != null && spawn != null)
			world.setSpawnLocation(new Location(world, spawn.getX(), spawn.getY(), spawn.getZ(), spawn.getYaw(), spawn.getPitch()));
		return world;
	}

}
