// Stand-in for the server API (org.bukkit): the dye colours.
package org.bukkit;

public enum DyeColor {
	WHITE, BLUE, RED, BLACK
}
