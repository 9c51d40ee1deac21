// Stand-in for the server API (org.bukkit.block.data.type): stairs.
package org.bukkit.block.data.type;

import org.bukkit.block.data.Bisected;
import org.bukkit.block.data.Directional;
import org.bukkit.block.data.Waterlogged;

public interface Stairs extends Bisected, Directional, Waterlogged {
	Shape getShape();
	void setShape(Shape shape);

	/**
	 * Two of the API's five shapes.
	 */
	enum Shape {
		STRAIGHT, INNER_LEFT
	}
}
