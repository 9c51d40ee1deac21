// Stand-in for the server API (org.bukkit.block.data): block data that can be powered.
package org.bukkit.block.data;

public interface Powerable extends BlockData {
	boolean isPowered();
	void setPowered(boolean powered);
}
