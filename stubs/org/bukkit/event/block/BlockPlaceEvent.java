// Stand-in for the server API (org.bukkit.event.block): a player places a block.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.inventory.ItemStack;

public class BlockPlaceEvent extends BlockEvent implements Cancellable {

	private boolean cancel;

	/**
	 * Only the placed block is kept; Bukkit's event also stores the player, item in hand and the
	 * other arguments.
	 */
	public BlockPlaceEvent(Block placedBlock, BlockState replacedBlockState, Block placedAgainst, ItemStack itemInHand, Player thePlayer, boolean canBuild) {
		super(placedBlock);
	}

	@Override
	public boolean isCancelled() { return cancel; }
	@Override
	public void setCancelled(boolean cancel) { this.cancel = cancel; }
}
