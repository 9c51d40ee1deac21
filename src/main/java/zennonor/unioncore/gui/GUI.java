package zennonor.unioncore.gui;

import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

import zennonor.unioncore.gui.component.ComponentHandler;

/**
 * An inventory with a button and a clickable flag per slot. Registered at a {@link GUIManager},
 * its clicks, opens and closes are handled by the manager's listener.
 */
public interface GUI {

	public Inventory getInventory();

	/**
	 * Opens the GUI for the player
	 */
	public void open(Player p);

	/**
	 * Sets the button of a slot, null removes it
	 */
	public void setButton(int slot, Button button);

	/**
	 * Returns the button of a slot or null
	 */
	public Button getButton(int slot);

	/**
	 * Sets the item shown at a slot
	 */
	public void setItem(int slot, ItemStack item);

	/**
	 * Clickable slots let players move items; clicks on the others are cancelled
	 */
	public boolean isClickable(int slot);

	public void setClickable(int slot, boolean clickable);

	public void addGUIListener(GUIListener listener);

	/**
	 * Returns the listener list itself, so changes made to it apply to the GUI
	 */
	public List<GUIListener> getGUIListeners();

	/**
	 * Draws a component display
	 */
	public void addComponentHandler(ComponentHandler handler);

}
