// Stand-in of the Bukkit API (not the real Bukkit): the base of every event.
package org.bukkit.event;

public abstract class Event {
}
