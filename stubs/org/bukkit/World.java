// Stand-in for the server API (org.bukkit): a loaded world.
package org.bukkit;

import java.util.List;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;

public interface World {
	String getName();
	Environment getEnvironment();
	long getSeed();
	WorldType getWorldType();
	Block getBlockAt(int x, int y, int z);
	Block getBlockAt(Location location);
	Location getSpawnLocation();
	boolean setSpawnLocation(Location location);
	Entity spawnEntity(Location location, EntityType type);
	List<Player> getPlayers();
	void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ, double extra);

	enum Environment {
		/**
		 * Bukkit's enum also has THE_END and CUSTOM.
		 */
		NORMAL, NETHER
	}
}
