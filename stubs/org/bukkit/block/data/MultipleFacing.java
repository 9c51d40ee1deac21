// Stand-in for the server API (org.bukkit.block.data): block data that connects towards several faces.
package org.bukkit.block.data;

import java.util.Set;

import org.bukkit.block.BlockFace;

public interface MultipleFacing extends BlockData {
	void setFace(BlockFace face, boolean has);
	Set<BlockFace> getFaces();
}
