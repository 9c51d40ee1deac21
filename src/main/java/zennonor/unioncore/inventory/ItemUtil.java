package zennonor.unioncore.inventory;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public final class ItemUtil {

	private ItemUtil() {}

	/**
	 * Returns a single item of the material with the given display name
	 */
	public static ItemStack getItemStack(Material mat, String name) {
		return getItemStack(mat, name, null, 1);
	}

	/**
	 * Returns an item with display name, lore (can be null) and amount
	 */
	public static ItemStack getItemStack(Material mat, String name, List<String> lore, int amount) {
		ItemStack item = new ItemStack(mat, amount);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(name);
		if (lore != null) meta.setLore(lore);
		item.setItemMeta(meta);
		return item;
	}

	/**
	 * Returns a nameless filler item; glow gives it an enchant glint without a tooltip line
	 */
	public static ItemStack getPlaceholder(Material mat, boolean glow) {
		ItemStack item = new ItemStack(mat);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(" ");
		if (glow) {
			meta.addEnchant(Enchantment.LOOT_BONUS_BLOCKS, 1, true);
			meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
		}
		item.setItemMeta(meta);
		return item;
	}

}
