// Stand-in for the server API (org.bukkit.event.block): liquid flows (or a dragon egg teleports) from a block to another.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.event.Cancellable;

public class BlockFromToEvent extends BlockEvent implements Cancellable {

	private boolean cancel;

	public BlockFromToEvent(Block block, Block toBlock) {
		super(block);
	}

	@Override
	public boolean isCancelled() { return cancel; }
	@Override
	public void setCancelled(boolean cancel) { this.cancel = cancel; }
}
