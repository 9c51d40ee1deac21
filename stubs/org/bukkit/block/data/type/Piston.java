// Stand-in for the server API (org.bukkit.block.data.type): a piston base.
package org.bukkit.block.data.type;

import org.bukkit.block.data.Directional;

public interface Piston extends Directional {
	boolean isExtended();
	void setExtended(boolean extended);
}
