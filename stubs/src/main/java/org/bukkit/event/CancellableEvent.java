// Stand-in of the Bukkit API (not the real Bukkit): shared base of the events a handler may cancel.
package org.bukkit.event;

public abstract class CancellableEvent extends Event implements Cancellable {

	private boolean cancelled;

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
