package zennonor.unioncore.gui;

import java.util.Arrays;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

import zennonor.unioncore.UnionCore;
import zennonor.unioncore.inventory.InventoryUtil;
import zennonor.unioncore.inventory.animation.Animation;

/**
 * A template GUI. Opening a non-instance never shows its own inventory but a registered copy with
 * cloned buttons, so each opener has separate state and its own animation run.
 */
public class TempGUI extends StaticGUI {

	protected Animation animation;
	private final boolean instance;
	private final TempGUI master; //the GUI of witch this TempGUI is a copy
	
	public TempGUI(String name, Inventory inv, Animation ani) {
		super(name, inv);
		animation = ani;
		instance = false;
		master = this;
	}
	
	public TempGUI(String name, Inventory inv) {
		super(name, inv);
		instance = false;
		master = this;
	}
	
	protected TempGUI(TempGUI gui) {
		super(InventoryUtil.copy(gui.getInventory(),gui.name));
		// Copies of copies are rejected, so a master is never itself an instance.
		if (gui.isInstance()) throw new IllegalArgumentException("Cannot create a TempGUI instance of an instance");
		this.instance = true;
		this.master = gui;
	}
	
	protected TempGUI(Inventory inv) {
		super(inv);
		instance = true;
		// An instance made without a template; open shows this inventory directly.
		master = null;
	}
	
	@Override
	public void open(Player p) {
		if (isInstance()) {
			p.openInventory(inv);
		} else {
			openInstance(p);
		}
	}
	
	/**
	 * Creates a Copy of this TempGUI, registers it and opens it<br>
	 * Can be used to create a animation for every opener
	 * @param p who gets the TempGUI
	 * @return a copy of this TempGUI
	 */
	public TempGUI openInstance(Player p) {
		// The inventory is copied from the master, while buttons and clickable flags come from
		// this object.
		TempGUI gui = new TempGUI(master);
		gui.buttons = new Button[buttons.length];
		for (int i = 0;i < buttons.length; i++) {
			gui.buttons[i] = buttons[i] == null ? null : buttons[i].clone();
		}
		gui.clickable = Arrays.copyOf(clickable, clickable.length);
		// Registered before opening so the manager can map the new inventory back to this copy.
		UnionCore.getGUIManager().registerGUI(gui);
		p.openInventory(gui.inv);
		if (animation == null) {
			// i is the slot index and also advances for null buttons, so each icon lands in its
			// button's own slot.
			int i = 0;
			for (Button b : buttons) {
				if (b == null) {
					i++;
					continue;
				} else {
					// Icons are taken from this object's buttons, not the clones.
					gui.inv.setItem(i, b.getIcon(i));
					i++;
				}
			}
		} else {
			// The same Animation object is played on every copy; it is not cloned.
			animation.play(gui.inv);
		}
		return gui;
	}
	
	public boolean isInstance() {
		return instance;
	}
	
	@Override
	public void setButton(int slot, Button button) {
		// Writes the array directly and skips StaticGUI.setButton.
		buttons[slot] = button;
	}
	
	/**
	 * Sets a button
	 */
	public void setButton(int slot, Button button, boolean override) {
		override = true;
		if (override) {
			super.setButton(slot, button);
		} else {
			buttons[slot] = button;
		}
	}
	
	/**
	 * Sets the Animation for this GUI
	 */
	public void setAnimation(Animation animation) {
		this.animation = animation;
	}
	
	/**
	 * Returns the Animation of this GUI
	 */
	public Animation getAnimation() {
		return animation;
	}
	
	//creates a GUI instance and registers it at default GUIMAnager
	
	/**
	 * Registers the inventory and creates a gui Instance using the default {@link GUIManager}
	 * @param inv the Inventory witch should registered at a GUIHandler
	 */
	public static TempGUI createInstance(Inventory inv) {
		return createInstance(inv, UnionCore.getGUIManager());
	}
	
	/**
	 * Registers the inventory and creates a gui Instance using the given GUI Manager
	 * @param inv the Inventory witch should registered at a GUIHandler
	 * @param manager witch should handle the GUI
	 */
	public static TempGUI createInstance(Inventory inv, GUIManager manager) {
		// Created without a template, so open shows this inventory itself.
		TempGUI gui = new TempGUI(inv);
		manager.registerGUI(gui);
		return gui;
	}

}
