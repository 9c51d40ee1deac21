package zennonor.unioncore.gui.component;

import org.bukkit.inventory.ItemStack;

import zennonor.unioncore.gui.GUI;

/**
 * Shows a part of an {@link InventoryComponent} in a GUI; updateDisplay(x, y) moves the shown
 * part, for example to turn a page.
 */
public final class InventoryComponentHandler extends AbstractComponentHandler {

	private final InventoryComponent comp;

	InventoryComponentHandler(InventoryComponent component, GUI gui, int slot, int startX, int startY, int lengthX, int lengthY) {
		super(gui, slot, startX, startY, lengthX, lengthY);
		this.comp = component;
	}

	/**
	 * Redraws the cell if it is shown
	 */
	@Override
	public void internalUpdate(int x, int y) {
		int dx = x - startX;
		int dy = y - startY;
		if (dx < 0 || dy < 0 || dx >= lengthX || dy >= lengthY) return;
		gui.setItem(getSlot(dx, dy), getItem(x, y));
	}

	@Override
	public InventoryComponent getComponent() {
		return comp;
	}

	/**
	 * Shows the component from the cell (x, y) on; cells beyond it stay empty
	 */
	@Override
	public void updateDisplay(int x, int y) {
		startX = x;
		startY = y;
		for (int dy = 0; dy < lengthY; dy++) {
			for (int dx = 0; dx < lengthX; dx++) {
				gui.setItem(getSlot(dx, dy), getItem(x + dx, y + dy));
			}
		}
	}

	private ItemStack getItem(int x, int y) {
		if (x < 0 || y < 0 || x >= comp.getLengthX() || y >= comp.getLengthY()) return null;
		return comp.get(x, y);
	}

}
