// Stand-in for the server API (org.bukkit.block.data): block data that is a rail.
package org.bukkit.block.data;

public interface Rail extends BlockData {
	Shape getShape();
	void setShape(Shape shape);

	enum Shape {
		NORTH_SOUTH
	}
}
