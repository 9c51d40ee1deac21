// Stand-in for the server API (org.bukkit): particle kinds (only those the plug-in names, and a few more).
package org.bukkit;

public enum Particle {
	FLAME
}
