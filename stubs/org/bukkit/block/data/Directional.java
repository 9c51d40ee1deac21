// Stand-in for the server API (org.bukkit.block.data): block data that faces one direction.
package org.bukkit.block.data;

import org.bukkit.block.BlockFace;

public interface Directional extends BlockData {
	BlockFace getFacing();
	void setFacing(BlockFace facing);
}
