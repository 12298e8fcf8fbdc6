// Stand-in of the Bukkit API (not the real Bukkit): a block is known here by its material alone.
package org.bukkit.block;

import org.bukkit.Material;

public class Block {

	private final Material type;

	public Block(Material type) {
		this.type = type;
	}

	public Material getType() {
		return type;
	}
}
