// Stand-in for the server API (org.bukkit.inventory.meta): base data, custom effects and colour of a potion.
package org.bukkit.inventory.meta;

import java.util.List;

import org.bukkit.Color;
import org.bukkit.potion.PotionData;
import org.bukkit.potion.PotionEffect;

public interface PotionMeta extends ItemMeta {
	void setBasePotionData(PotionData data);
	PotionData getBasePotionData();
	boolean hasCustomEffects();
	List<PotionEffect> getCustomEffects();
	boolean addCustomEffect(PotionEffect effect, boolean overwrite);
	boolean clearCustomEffects();
	boolean hasColor();
	Color getColor();
	void setColor(Color color);
}
