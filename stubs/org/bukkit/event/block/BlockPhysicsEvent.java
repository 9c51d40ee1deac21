// Stand-in for the server API (org.bukkit.event.block): a block is asked to check its physics.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.block.data.BlockData;
import org.bukkit.event.Cancellable;

public class BlockPhysicsEvent extends BlockEvent implements Cancellable {

	private boolean cancel;

	public BlockPhysicsEvent(Block block, BlockData changed) {
		super(block);
	}

	@Override
	public boolean isCancelled() { return cancel; }
	@Override
	public void setCancelled(boolean cancel) { this.cancel = cancel; }
}
