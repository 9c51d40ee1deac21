// Stand-in for the server API (org.bukkit.inventory.meta): the meta data of an item.
package org.bukkit.inventory.meta;

import java.util.List;
import java.util.Map;
import java.util.Set;

import com.google.common.collect.Multimap;

import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeModifier;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.persistence.PersistentDataContainer;

/**
 * Unlike the server's ItemMeta, this one extends neither ConfigurationSerializable nor
 * PersistentDataHolder, so it has no serialize() and fails an instanceof PersistentDataHolder
 * check.
 */
public interface ItemMeta extends Cloneable {
	boolean hasDisplayName();
	String getDisplayName();
	void setDisplayName(String name);
	boolean hasLore();
	List<String> getLore();
	void setLore(List<String> lore);
	boolean hasCustomModelData();
	int getCustomModelData();
	void setCustomModelData(Integer data);
	boolean hasEnchants();
	boolean hasEnchant(Enchantment ench);
	int getEnchantLevel(Enchantment ench);
	Map<Enchantment, Integer> getEnchants();
	boolean addEnchant(Enchantment ench, int level, boolean ignoreLevelRestriction);
	boolean removeEnchant(Enchantment ench);
	void addItemFlags(ItemFlag... flags);
	void removeItemFlags(ItemFlag... flags);
	Set<ItemFlag> getItemFlags();
	boolean hasItemFlag(ItemFlag flag);
	boolean isUnbreakable();
	void setUnbreakable(boolean unbreakable);
	boolean hasAttributeModifiers();
	Multimap<Attribute, AttributeModifier> getAttributeModifiers();
	boolean addAttributeModifier(Attribute attribute, AttributeModifier modifier);
	boolean removeAttributeModifier(Attribute attribute);
	PersistentDataContainer getPersistentDataContainer();
	ItemMeta clone();
}
