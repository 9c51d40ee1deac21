// Stand-in for the server API (org.bukkit.block.data): the state of a block (standin.BlockDatas makes it).
package org.bukkit.block.data;

import org.bukkit.Material;

public interface BlockData extends Cloneable {
	Material getMaterial();
	String getAsString();
	BlockData clone();
}
