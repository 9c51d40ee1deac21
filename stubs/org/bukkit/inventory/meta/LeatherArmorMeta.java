// Stand-in for the server API (org.bukkit.inventory.meta): the colour of leather armour.
package org.bukkit.inventory.meta;

import org.bukkit.Color;

public interface LeatherArmorMeta extends ItemMeta {
	Color getColor();
	void setColor(Color color);
}
