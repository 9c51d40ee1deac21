// Stand-in for the server API (org.bukkit.inventory.meta): the owner of a player head.
package org.bukkit.inventory.meta;

import org.bukkit.OfflinePlayer;

public interface SkullMeta extends ItemMeta {
	boolean setOwningPlayer(OfflinePlayer owner);
}
