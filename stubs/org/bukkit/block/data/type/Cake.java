// Stand-in for the server API (org.bukkit.block.data.type): a cake.
package org.bukkit.block.data.type;

import org.bukkit.block.data.BlockData;

public interface Cake extends BlockData {
	int getBites();
	void setBites(int bites);
}
