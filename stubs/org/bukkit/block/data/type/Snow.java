// Stand-in for the server API (org.bukkit.block.data.type): a snow layer.
package org.bukkit.block.data.type;

import org.bukkit.block.data.BlockData;

public interface Snow extends BlockData {
	int getLayers();
	void setLayers(int layers);
}
