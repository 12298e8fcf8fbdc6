// Stand-in of the Bukkit API (not the real Bukkit): a crafting grid with its result slot.
package org.bukkit.inventory;

public class CraftingInventory extends Inventory {

	private ItemStack result;

	public CraftingInventory(ItemStack result) {
		super(10, "container.crafting");
		this.result = result;
	}

	public ItemStack getResult() {
		return result;
	}

	public void setResult(ItemStack result) {
		this.result = result;
	}
}
