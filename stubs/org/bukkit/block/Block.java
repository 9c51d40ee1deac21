// Stand-in for the server API (org.bukkit.block): one block position in a world.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.data.BlockData;

public interface Block {
	Material getType();
	void setType(Material type);
	BlockData getBlockData();
	void setBlockData(BlockData data);
	World getWorld();
	int getX();
	int getY();
	int getZ();
	Location getLocation();
}
