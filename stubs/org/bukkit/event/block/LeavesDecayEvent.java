// Stand-in for the server API (org.bukkit.event.block): leaves are about to decay.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.event.Cancellable;

public class LeavesDecayEvent extends BlockEvent implements Cancellable {

	private boolean cancel;

	public LeavesDecayEvent(Block block) {
		super(block);
	}

	@Override
	public boolean isCancelled() { return cancel; }
	@Override
	public void setCancelled(boolean cancel) { this.cancel = cancel; }
}
