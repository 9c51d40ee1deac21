// Stand-in for the server API (org.bukkit.block.data.type): a piston part (head or moving piston).
package org.bukkit.block.data.type;

import org.bukkit.block.data.Directional;

public interface TechnicalPiston extends Directional {
	Type getType();
	void setType(Type type);

	enum Type {
		NORMAL
	}
}
