// Stand-in for the server API (org.bukkit.plugin): plug-ins and event dispatch (standin.StandinPluginManager).
package org.bukkit.plugin;

import org.bukkit.event.Event;
import org.bukkit.event.Listener;

public interface PluginManager {
	Plugin getPlugin(String name);
	/** Registers every @EventHandler method of the listener. */
	void registerEvents(Listener listener, Plugin plugin);
	/** Calls the handlers taking this event's type or a supertype, in priority order. */
	void callEvent(Event event);
}
