// Stand-in for the server API (org.bukkit.plugin): which provider of a service wins.
package org.bukkit.plugin;

public enum ServicePriority {
	Normal
}
