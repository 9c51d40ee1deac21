// Stand-in for the server API (org.bukkit.block.data.type): a door.
package org.bukkit.block.data.type;

import org.bukkit.block.data.Bisected;
import org.bukkit.block.data.Directional;
import org.bukkit.block.data.Openable;
import org.bukkit.block.data.Powerable;

public interface Door extends Bisected, Directional, Openable, Powerable {
	Hinge getHinge();
	void setHinge(Hinge hinge);

	enum Hinge {
		LEFT, RIGHT
	}
}
