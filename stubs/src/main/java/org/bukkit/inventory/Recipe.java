// Stand-in of the Bukkit API (not the real Bukkit): a recipe is known here by its result.
package org.bukkit.inventory;

public class Recipe {

	private final ItemStack result;

	public Recipe(ItemStack result) {
		this.result = result;
	}

	public ItemStack getResult() {
		return result;
	}
}
