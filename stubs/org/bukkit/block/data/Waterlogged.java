// Stand-in for the server API (org.bukkit.block.data): block data that can hold water.
package org.bukkit.block.data;

public interface Waterlogged extends BlockData {
	boolean isWaterlogged();
	void setWaterlogged(boolean waterlogged);
}
