/*
 * Maps Bukkit inventories to their GUI wrappers so a GUI can be found from an inventory.
 * Registration keys by the GUI's own inventory unless one is passed, and the listener it creates
 * is given this manager.
 */
package zennonor.unioncore.gui;

import java.util.HashMap;

import org.bukkit.event.Listener;
import org.bukkit.inventory.Inventory;

public final class GUIManager {
	
	private final HashMap<Inventory, GUI> guiwrapper = new HashMap<Inventory, GUI>();
	
	public void registerGUI(GUI gui) {
		if (gui == null) return;
		guiwrapper.put(gui.getInventory(), gui);
	}
	
	public GUI getGUI(Inventory inv) {
		// Returns null for an unregistered inventory; lookup uses the inventory's equals and
		// hashCode.
		return guiwrapper.containsKey(inv) ? guiwrapper.get(inv) : null;
	}
	
	public void unregister(GUI gui) {
		if (gui == null) return;
		guiwrapper.remove(gui.getInventory());
	}
	
	public boolean isRegistered(GUI gui) {
		if (gui == null) return false;
		return guiwrapper.containsKey(gui.getInventory());
	}
	
	/**
	 * Lets a GUI answer for an extra inventory, but unregister removes only the GUI's own
	 * inventory key.
	 */
	public void registerGUI(GUI gui, Inventory inv) {
		if (gui == null || inv == null) return;
		guiwrapper.put(inv, gui);
	}

	
	public Listener createGUIListener() {
		return new GUIBListener(this);
	}
}
