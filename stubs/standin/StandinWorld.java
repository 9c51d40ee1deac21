// Stand-in for the server API: a world whose blocks are held in a map (AIR until set).
package standin;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.World;
import org.bukkit.WorldCreator;
import org.bukkit.WorldType;
import org.bukkit.block.Block;
import org.bukkit.block.data.BlockData;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;

public final class StandinWorld implements World {

	private final String name;
	private final Environment environment;
	private final long seed;
	private final WorldType type;
	final List<Entity> entities = new CopyOnWriteArrayList<>();
	private final Map<List<Integer>, BlockData> blocks = new HashMap<>();
	private Location spawn;

	/** Makes the world's folder (named after it, in the working directory) if it is missing. */
	StandinWorld(WorldCreator creator) {
		name = creator.name();
		environment = creator.environment();
		seed = creator.seed();
		type = creator.type();
		new File(name).mkdirs();
		// Spawn is fixed at 0, 64, 0 whatever the seed or type, unlike the spawn of a generated
		// world.
		spawn = new Location(this, 0, 64, 0);
	}

	@Override
	public String getName() { return name; }
	@Override
	public Environment getEnvironment() { return environment; }
	@Override
	public long getSeed() { return seed; }
	@Override
	public WorldType getWorldType() { return type; }
	@Override
	public Block getBlockAt(int x, int y, int z) { return new StandinBlock(x, y, z); }
	@Override
	public Block getBlockAt(Location l) { return getBlockAt(l.getBlockX(), l.getBlockY(), l.getBlockZ()); }
	@Override
	public Location getSpawnLocation() { return spawn.clone(); }

	@Override
	public boolean setSpawnLocation(Location location) {
		if (location.getWorld() != this) return false;
		spawn = location.clone();
		return true;
	}

	@Override
	public Entity spawnEntity(Location location, EntityType type) { return Entities.spawn(this, location, type); }

	@Override
	public List<Player> getPlayers() {
		List<Player> in = new ArrayList<>();
		for (Player p : Host.online()) {
			if (p.getWorld() == this) in.add(p);
		}
		return in;
	}

	@Override
	public void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ, double extra) {
		// Offsets and extra are dropped here, while the server spreads the particles by them.
		Host.particle(null, particle, location, count);
	}

	@Override
	public String toString() { return "StandinWorld{name=" + name + "}"; }

	private final class StandinBlock implements Block {

		private final int x, y, z;

		StandinBlock(int x, int y, int z) {
			this.x = x;
			this.y = y;
			this.z = z;
		}

		private List<Integer> key() { return List.of(x, y, z); }

		@Override
		public Material getType() {
			BlockData d = blocks.get(key());
			return d == null ? Material.AIR : d.getMaterial();
		}

		@Override
		public void setType(Material type) { setBlockData(type.createBlockData()); }

		@Override
		public BlockData getBlockData() {
			BlockData d = blocks.get(key());
			return d == null ? Material.AIR.createBlockData() : d.clone();
		}

		@Override
		public void setBlockData(BlockData data) {
			// No physics update is made here, unlike the server, where this overload applies
			// physics to the neighbouring blocks.
			if (data.getMaterial().isAir()) blocks.remove(key());
			else blocks.put(key(), data.clone());
			Host.blockChanged(this, data);
		}

		@Override
		public World getWorld() { return StandinWorld.this; }
		@Override
		public int getX() { return x; }
		@Override
		public int getY() { return y; }
		@Override
		public int getZ() { return z; }
		@Override
		public Location getLocation() { return new Location(StandinWorld.this, x, y, z); }

		@Override
		public boolean equals(Object o) {
			return o instanceof StandinBlock && ((StandinBlock) o).getWorld() == getWorld() && ((StandinBlock) o).key().equals(key());
		}

		@Override
		public int hashCode() { return Objects.hash(name, x, y, z); }

		@Override
		public String toString() { return "StandinBlock{" + name + " " + x + " " + y + " " + z + " " + getType() + "}"; }
	}
}
