// Stand-in for the server API (org.bukkit.block.data): block data that can be lit.
package org.bukkit.block.data;

public interface Lightable extends BlockData {
	boolean isLit();
	void setLit(boolean lit);
}
