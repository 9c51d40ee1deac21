// Stand-in for the server API (org.bukkit.event): something that happened; fired with PluginManager.callEvent.
package org.bukkit.event;

public abstract class Event {

	public Event() {
		this(false);
	}

	public Event(boolean isAsync) {
	}

	public String getEventName() { return getClass().getSimpleName(); }
}
