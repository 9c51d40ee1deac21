// Stand-in for the server API (org.bukkit.block.data): block data that opens.
package org.bukkit.block.data;

public interface Openable extends BlockData {
	boolean isOpen();
	void setOpen(boolean open);
}
