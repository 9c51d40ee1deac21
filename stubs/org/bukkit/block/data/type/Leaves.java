// Stand-in for the server API (org.bukkit.block.data.type): leaves.
package org.bukkit.block.data.type;

import org.bukkit.block.data.BlockData;

public interface Leaves extends BlockData {
	int getDistance();
	void setDistance(int distance);
	boolean isPersistent();
	void setPersistent(boolean persistent);
}
