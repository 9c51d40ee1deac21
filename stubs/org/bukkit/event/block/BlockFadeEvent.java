// Stand-in for the server API (org.bukkit.event.block): a block fades, melts or dries.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.event.Cancellable;

public class BlockFadeEvent extends BlockEvent implements Cancellable {

	private boolean cancel;

	public BlockFadeEvent(Block block, BlockState newState) {
		super(block);
	}

	@Override
	public boolean isCancelled() { return cancel; }
	@Override
	public void setCancelled(boolean cancel) { this.cancel = cancel; }
}
