// Stand-in for the server API (org.bukkit): particle kinds (only those the plug-in names).
package org.bukkit;

public enum Particle {
	FLAME
}
