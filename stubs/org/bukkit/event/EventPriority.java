// Stand-in for the server API (org.bukkit.event): handler order, LOWEST first.
package org.bukkit.event;

public enum EventPriority {
	LOWEST, NORMAL
}
