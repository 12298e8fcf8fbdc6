// Stand-in of the Bukkit API (not the real Bukkit).
package org.bukkit.inventory.meta;

public class ItemMeta implements Cloneable {

	private String displayName;

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	@Override
	public ItemMeta clone() {
		ItemMeta copy = new ItemMeta();
		copy.displayName = displayName;
		return copy;
	}
}
