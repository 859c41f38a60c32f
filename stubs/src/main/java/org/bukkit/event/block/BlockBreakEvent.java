// Stand-in for the Bukkit API: a block is being broken.
package org.bukkit.event.block;

import org.bukkit.block.Block;

public class BlockBreakEvent {

	private Block block;

	public BlockBreakEvent(Block block) {
		this.block = block;
	}

	public Block getBlock() {
		return block;
	}
}
