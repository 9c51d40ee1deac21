// Stand-in for the server API (org.bukkit.block.data.type): an end portal frame.
package org.bukkit.block.data.type;

import org.bukkit.block.data.Directional;

public interface EndPortalFrame extends Directional {
	boolean hasEye();
	void setEye(boolean eye);
}
