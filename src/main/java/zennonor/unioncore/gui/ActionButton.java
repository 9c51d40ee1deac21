/*
 * Gives a Button one item icon, the same for every slot, and an optional permission; the press
 * code comes from subclasses, and a click without the permission only gets the no-permission
 * message.
 */
package zennonor.unioncore.gui;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

import zennonor.unionsys.main.Message;

/**
 * A Button that runs its press code; subclasses without an icon override getIcon(int).
 */
public abstract class ActionButton implements Button, Cloneable {

	private ItemStack icon;
	private String permission;

	public ActionButton() {}

	public ActionButton(ItemStack icon) {
		this.icon = icon;
	}

	@Override
	public ItemStack getIcon() {
		return icon;
	}

	@Override
	public boolean hasIcon() {
		return icon != null;
	}

	@Override
	public ItemStack getIcon(int slot) {
		return icon;
	}

	@Override
	public String getPermission() {
		return permission;
	}

	@Override
	public void setPermission(String perm) {
		permission = perm;
	}

	@Override
	public boolean hasPermission() {
		// A null permission means anyone may press the button.
		return permission != null;
	}

	@Override
	public void unauthorizedClick(Player player) {
		player.sendMessage(Message.prefix + Message.no_permission);
	}

	/**
	 * A field-by-field copy with its own icon
	 */
	@Override
	public ActionButton clone() {
		try {
			ActionButton button = (ActionButton) super.clone();
			// Cloning the icon keeps a change to one copy's item off the other; the permission
			// string is shared.
			if (icon != null) button.icon = icon.clone();
			return button;
		} catch (CloneNotSupportedException e) {
			throw new AssertionError(e);
		}
	}

}
