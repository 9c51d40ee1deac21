// Stand-in for the server API (org.bukkit.block.data): block data that is attached to a floor, wall or ceiling.
package org.bukkit.block.data;

public interface FaceAttachable extends BlockData {
	AttachedFace getAttachedFace();
	void setAttachedFace(AttachedFace face);

	enum AttachedFace {
		WALL
	}
}
