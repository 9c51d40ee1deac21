// Stand-in for the server API (org.bukkit.event): an event whose outcome a listener can stop.
package org.bukkit.event;

public interface Cancellable {
	boolean isCancelled();
	void setCancelled(boolean cancel);
}
