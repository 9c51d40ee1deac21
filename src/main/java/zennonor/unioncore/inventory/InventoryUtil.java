package zennonor.unioncore.inventory;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public final class InventoryUtil {

	private InventoryUtil() {}

	/**
	 * Fills every empty slot with a placeholder of the material
	 */
	public static void setPlaceholder(Inventory inv, Material mat) {
		ItemStack placeholder = ItemUtil.getPlaceholder(mat, false);
		for (int i = 0; i < inv.getSize(); i++) {
			ItemStack item = inv.getItem(i);
			if (item == null || item.getType() == Material.AIR) {
				inv.setItem(i, placeholder.clone());
			}
		}
	}

	/**
	 * Creates a new inventory of the same type, size and holder with the given title (null gives
	 * the type's default title) and a copy of every item
	 */
	public static Inventory copy(Inventory inv, String name) {
		InventoryType type = inv.getType();
		String title = name == null ? type.getDefaultTitle() : name;
		Inventory copy = type == InventoryType.CHEST ? Bukkit.createInventory(inv.getHolder(), inv.getSize(), title)
				: Bukkit.createInventory(inv.getHolder(), type, title);
		for (int i = 0; i < inv.getSize(); i++) {
			ItemStack item = inv.getItem(i);
			copy.setItem(i, item == null ? null : item.clone());
		}
		return copy;
	}

}
