package zennonor.unioncore.gui;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

/**
 * A clickable slot of a GUI. TempGUI clones every button for each opened copy, and fills slots
 * with getIcon(slot) when no animation is set.
 */
public interface Button {
	
	/**
	 * Is Call by the {@link GUI} where the Button is in.
	 * @param e is the {@link InventoryClickEvent}
	 * @return the ItemStack is the new Icon for the GUI, or null to change nothing
	 */
	public ItemStack press(InventoryClickEvent e);
	
	/**
	 * Returns the Icon of the Button<br>
	 * use {@link Button#hasIcon()} before calling this
	 */
	public ItemStack getIcon();
	
	/**
	 * Returns if the Button has a Icon to display
	 */
	public boolean hasIcon();
	
	/**
	 * Returns the Icon witch should displayed at a gui<br>
	 * use {@link Button#hasIcon()} before calling this
	 * @param slot is the position of the Button at the GUI
	 */
	public ItemStack getIcon(int slot);
	
	/**
	 * Returns the permission for click the Button
	 */
	public String getPermission();
	
	/**
	 * Sets the permission for click the button can be null
	 */
	public void setPermission(String perm);
	
	/**
	 * Returns if the Button has a permission
	 */
	public boolean hasPermission();
	
	/**
	 * Is called when the player clicked a button without permission
	 */
	public void unauthorizedClick(Player player);
	
	/**
	 * TempGUI.openInstance calls this for every non-null button of each copy, so any state that
	 * openers must not share has to be copied here.
	 */
	public Button clone();
	
}
