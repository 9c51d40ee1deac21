// Stand-in for the server API (org.bukkit.block.banner): the banner pattern shapes.
package org.bukkit.block.banner;

public enum PatternType {
	BASE, STRIPE_TOP, CROSS
}
