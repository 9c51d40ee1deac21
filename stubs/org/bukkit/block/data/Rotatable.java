// Stand-in for the server API (org.bukkit.block.data): block data that is rotated towards a face.
package org.bukkit.block.data;

import org.bukkit.block.BlockFace;

public interface Rotatable extends BlockData {
	BlockFace getRotation();
	void setRotation(BlockFace rotation);
}
