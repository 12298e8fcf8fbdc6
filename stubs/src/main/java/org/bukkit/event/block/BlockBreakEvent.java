// Stand-in of the Bukkit API (not the real Bukkit).
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;

public class BlockBreakEvent extends BlockEvent {

	public BlockBreakEvent(Block block, Player player) {
		super(block, player);
	}
}
