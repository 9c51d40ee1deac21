// Stand-in for the server API (org.bukkit.event.block): an event about a block.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.event.Event;

public abstract class BlockEvent extends Event {

	protected Block block;

	public BlockEvent(Block theBlock) {
		block = theBlock;
	}

	public final Block getBlock() { return block; }
}
