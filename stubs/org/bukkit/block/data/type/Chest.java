// Stand-in for the server API (org.bukkit.block.data.type): a chest.
package org.bukkit.block.data.type;

import org.bukkit.block.data.Directional;
import org.bukkit.block.data.Waterlogged;

public interface Chest extends Directional, Waterlogged {
	Type getType();
	void setType(Type type);

	enum Type {
		SINGLE, LEFT
	}
}
