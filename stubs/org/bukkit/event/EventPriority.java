// Stand-in for the server API (org.bukkit.event): handler order, LOWEST first, MONITOR last.
package org.bukkit.event;

public enum EventPriority {
	LOWEST, LOW, NORMAL, HIGH, HIGHEST, MONITOR
}
