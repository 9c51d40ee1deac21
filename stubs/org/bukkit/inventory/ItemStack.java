// Stand-in for the server API (org.bukkit.inventory): an item of a material with an amount and a meta.
package org.bukkit.inventory;

import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.inventory.meta.Damageable;
import org.bukkit.inventory.meta.ItemMeta;

import standin.StandinMeta;

public class ItemStack implements Cloneable {

	private Material type;
	private int amount;
	private ItemMeta meta;

	public ItemStack(Material type) { this(type, 1); }

	public ItemStack(Material type, int amount) {
		this.type = type;
		this.amount = amount;
	}

	public ItemStack(ItemStack stack) {
		this(stack.type, stack.amount);
		meta = stack.meta == null ? null : stack.meta.clone();
	}

	public Material getType() { return type; }
	public int getAmount() { return amount; }
	public void setAmount(int amount) { this.amount = amount; }
	public int getMaxStackSize() { return type.getMaxStackSize(); }

	/** A copy of the item's meta, or a fresh one for its material; null for air. */
	public ItemMeta getItemMeta() { return meta == null ? StandinMeta.forMaterial(type) : meta.clone(); }

	public boolean setItemMeta(ItemMeta itemMeta) {
		if (itemMeta == null) {
			meta = null;
			return true;
		}
		// Any non-null meta is accepted for a non-air type; Bukkit also returns false when the
		// kind of meta does not fit the material.
		if (type == null || type.isAir()) return false;
		meta = itemMeta.clone();
		return true;
	}

	@Deprecated
	public short getDurability() {
		ItemMeta m = getItemMeta();
		return m == null ? 0 : (short) ((Damageable) m).getDamage();
	}

	@Deprecated
	public void setDurability(short durability) {
		ItemMeta m = getItemMeta();
		if (m != null) {
			((Damageable) m).setDamage(durability);
			setItemMeta(m);
		}
	}

	public boolean isSimilar(ItemStack stack) {
		if (stack == null) return false;
		if (stack == this) return true;
		return type == stack.type && getDurability() == stack.getDurability() && Objects.equals(getItemMeta(), stack.getItemMeta());
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof ItemStack && amount == ((ItemStack) obj).amount && isSimilar((ItemStack) obj);
	}

	@Override
	public int hashCode() { return Objects.hash(type, amount, getItemMeta()); }

	@Override
	public ItemStack clone() { return new ItemStack(this); }
}
