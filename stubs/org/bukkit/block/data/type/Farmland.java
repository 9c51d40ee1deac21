// Stand-in for the server API (org.bukkit.block.data.type): farmland.
package org.bukkit.block.data.type;

import org.bukkit.block.data.BlockData;

public interface Farmland extends BlockData {
	int getMoisture();
	void setMoisture(int moisture);
}
