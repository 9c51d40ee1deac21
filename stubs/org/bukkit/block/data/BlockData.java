// Stand-in for the server API (org.bukkit.block.data): the state of a block (standin.BlockDatas makes it).
package org.bukkit.block.data;

import org.bukkit.Material;

public interface BlockData extends Cloneable {
	Material getMaterial();
	String getAsString();
	/** True when the material is the same and every state this data holds is equal in the other. */
	boolean matches(BlockData data);
	BlockData clone();
}
