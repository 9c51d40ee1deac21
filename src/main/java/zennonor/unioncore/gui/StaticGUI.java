/*
 * Keeps a button and a clickable flag per slot in arrays sized to the inventory. Every player who
 * opens it sees the same inventory, so an item set for one is shown to all. The manager's listener
 * reads the listener list on each click, open and close.
 */
package zennonor.unioncore.gui;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

import zennonor.unioncore.gui.component.ComponentHandler;

/**
 * A GUI over one inventory that every opener shares.
 */
public class StaticGUI implements GUI {

	protected Inventory inv;
	protected String name;
	protected Button[] buttons;
	protected boolean[] clickable;
	private final List<GUIListener> listeners = new ArrayList<>();

	public StaticGUI(String name, Inventory inv) {
		this.name = name;
		this.inv = inv;
		// Both arrays match the inventory size, so a slot outside it throws
		// ArrayIndexOutOfBoundsException; flags start false, so every slot starts unclickable.
		buttons = new Button[inv.getSize()];
		clickable = new boolean[inv.getSize()];
	}

	public StaticGUI(Inventory inv) {
		this(null, inv);
	}

	@Override
	public Inventory getInventory() {
		return inv;
	}

	@Override
	public void open(Player p) {
		p.openInventory(inv);
	}

	/**
	 * Stores the button and draws its icon for the slot, if it gives one
	 */
	@Override
	public void setButton(int slot, Button button) {
		buttons[slot] = button;
		// A null button leaves the slot's current item in place.
		if (button == null) return;
		ItemStack icon = button.getIcon(slot);
		if (icon != null) inv.setItem(slot, icon);
	}

	@Override
	public Button getButton(int slot) {
		return buttons[slot];
	}

	@Override
	public void setItem(int slot, ItemStack item) {
		inv.setItem(slot, item);
	}

	@Override
	public boolean isClickable(int slot) {
		return clickable[slot];
	}

	@Override
	public void setClickable(int slot, boolean clickable) {
		this.clickable[slot] = clickable;
	}

	@Override
	public void addGUIListener(GUIListener listener) {
		listeners.add(listener);
	}

	@Override
	public List<GUIListener> getGUIListeners() {
		return listeners;
	}

	@Override
	public void addComponentHandler(ComponentHandler handler) {
		// Only draws the display once; the handler isn't kept here.
		handler.updateDisplay();
	}

}
