// Stand-in for the server API (org.bukkit): the settings a world is created or loaded with.
package org.bukkit;

/**
 * Unlike Bukkit's WorldCreator, this stub has no chunk generator, copy or hardcore settings; only
 * the fields below can be set.
 */
public class WorldCreator {

	private final String name;
	private long seed = new java.util.Random().nextLong();
	private World.Environment environment = World.Environment.NORMAL;
	private WorldType type = WorldType.NORMAL;
	private boolean generateStructures = true;
	private String generatorSettings = "";

	public WorldCreator(String name) {
		if (name == null) throw new IllegalArgumentException("World name cannot be null");
		this.name = name;
	}

	public String name() { return name; }
	public long seed() { return seed; }
	public WorldCreator seed(long seed) { this.seed = seed; return this; }
	public World.Environment environment() { return environment; }
	public WorldCreator environment(World.Environment env) { environment = env; return this; }
	public WorldType type() { return type; }
	public WorldCreator type(WorldType type) { this.type = type; return this; }
	public boolean generateStructures() { return generateStructures; }
	public WorldCreator generateStructures(boolean generate) { generateStructures = generate; return this; }
	public String generatorSettings() { return generatorSettings; }
	public WorldCreator generatorSettings(String settings) { generatorSettings = settings; return this; }

	/** Creates or loads the world through the server. */
	public World createWorld() { return Bukkit.createWorld(this); }
}
