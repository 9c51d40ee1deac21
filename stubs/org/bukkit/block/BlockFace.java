// Stand-in for the server API (org.bukkit.block): directions.
package org.bukkit.block;

public enum BlockFace {
	NORTH, EAST, SOUTH, WEST
}
