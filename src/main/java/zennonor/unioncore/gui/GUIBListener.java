package zennonor.unioncore.gui;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Passes clicks, opens and closes of the inventories registered at a {@link GUIManager} on to
 * their GUIs.
 */
public final class GUIBListener implements Listener {

	private final GUIManager manager;

	GUIBListener(GUIManager manager) {
		this.manager = manager;
	}

	@EventHandler
	public void onClick(InventoryClickEvent e) {
		GUI gui = manager.getGUI(e.getInventory());
		if (gui == null) return;
		int slot = e.getRawSlot();
		boolean top = slot >= 0 && slot < e.getInventory().getSize();
		// A click in the player's own inventory stays free unless it would move items into or
		// out of the GUI.
		if (top ? !gui.isClickable(slot) : e.isShiftClick() || e.getClick() == ClickType.DOUBLE_CLICK) {
			e.setCancelled(true);
		}
		for (GUIListener listener : gui.getGUIListeners()) {
			listener.click(e);
		}
		if (!top) return;
		Button button = gui.getButton(slot);
		if (button == null) return;
		Player p = (Player) e.getWhoClicked();
		if (button.hasPermission() && !p.hasPermission(button.getPermission())) {
			button.unauthorizedClick(p);
			return;
		}
		ItemStack icon = button.press(e);
		if (icon != null) e.getInventory().setItem(slot, icon);
	}

	@EventHandler
	public void onOpen(InventoryOpenEvent e) {
		GUI gui = manager.getGUI(e.getInventory());
		if (gui == null) return;
		for (GUIListener listener : gui.getGUIListeners()) {
			listener.openedBy((Player) e.getPlayer());
		}
	}

	@EventHandler
	public void onClose(InventoryCloseEvent e) {
		GUI gui = manager.getGUI(e.getInventory());
		if (gui == null) return;
		for (GUIListener listener : gui.getGUIListeners()) {
			listener.closedBy((Player) e.getPlayer());
		}
		// An instance is shown once; a template and a static GUI stay registered.
		if (gui instanceof TempGUI && ((TempGUI) gui).isInstance()) manager.unregister(gui);
	}

}
