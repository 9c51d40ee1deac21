/*
 * Stores items in a lengthX by lengthY grid and registers every handler it creates; the set
 * overloads differ only in which handlers redraw the changed cell: none, the given one, or all
 * registered ones.
 */
package zennonor.unioncore.gui.component;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.inventory.ItemStack;

import zennonor.unioncore.gui.GUI;

/**
 * A grid of items, shown in GUIs through {@link InventoryComponentHandler InventoryComponentHandlers}.
 */
public final class InventoryComponent implements Component<ItemStack> {

	private final int lengthX;
	private final int lengthY;
	private final ItemStack[][] items;
	private final List<ComponentHandler> handlers = new ArrayList<>();

	public InventoryComponent(int lengthX, int lengthY) {
		this.lengthX = lengthX;
		this.lengthY = lengthY;
		// Indexed [x][y], so the outer array holds columns; get and set throw for a cell outside
		// the grid.
		items = new ItemStack[lengthX][lengthY];
	}

	@Override
	public InventoryComponentHandler createHandler(GUI gui, int slot, int startX, int startY, int lengthX, int lengthY) {
		InventoryComponentHandler handler = new InventoryComponentHandler(this, gui, slot, startX, startY, lengthX, lengthY);
		handlers.add(handler);
		return handler;
	}

	/**
	 * Shows the component from cell (0, 0) on
	 */
	@Override
	public InventoryComponentHandler createHandler(GUI gui, int slot, int lengthX, int lengthY) {
		return createHandler(gui, slot, 0, 0, lengthX, lengthY);
	}

	/**
	 * Note the order: the display's size comes before its start cell here. clickable sets the
	 * display's slots of the GUI clickable or not.
	 */
	public InventoryComponentHandler createHandler(GUI gui, int slot, int lengthX, int lengthY, int startX, int startY, boolean clickable) {
		// Reorders the arguments to start before size for the other overload.
		InventoryComponentHandler handler = createHandler(gui, slot, startX, startY, lengthX, lengthY);
		handler.setClickable(clickable);
		return handler;
	}

	@Override
	public int getLengthX() {
		return lengthX;
	}

	@Override
	public int getLengthY() {
		return lengthY;
	}

	@Override
	public List<ComponentHandler> getHandlers() {
		return handlers;
	}

	@Override
	public void remove(ComponentHandler handler) {
		// Only stops set(x, y, e, true) from redrawing this handler; its slots keep what they
		// show.
		handlers.remove(handler);
	}

	@Override
	public ItemStack get(int x, int y) {
		return items[x][y];
	}

	@Override
	public void set(int x, int y, ItemStack e) {
		items[x][y] = e;
	}

	@Override
	public void set(int x, int y, ItemStack e, ComponentHandler display) {
		items[x][y] = e;
		// A null display stores the item without drawing it anywhere.
		if (display != null) display.internalUpdate(x, y);
	}

	@Override
	public void set(int x, int y, ItemStack e, boolean updateDisplay) {
		items[x][y] = e;
		if (updateDisplay) {
			for (ComponentHandler handler : handlers) {
				handler.internalUpdate(x, y);
			}
		}
	}

	@Override
	public boolean add(ItemStack e) {
		return add(e, false);
	}

	/**
	 * Puts the item in the first empty cell, row by row; false without a free cell left
	 */
	@Override
	public boolean add(ItemStack e, boolean updateDisplay) {
		boolean added = false;
		for (int y = 0; y < lengthY; y++) {
			for (int x = 0; x < lengthX; x++) {
				// Cells are scanned row by row: in a 3 by 2 grid the order is (0,0), (1,0), (2,0),
				// (0,1).
				if (items[x][y] != null) continue;
				if (added) return true;
				set(x, y, e, updateDisplay);
				added = true;
			}
		}
		return false;
	}

	@Override
	public boolean contains(ItemStack e) {
		for (ItemStack[] column : items) {
			for (ItemStack item : column) {
				// Compares with equals, treating null as a match for an empty cell, so
				// contains(null) is true whenever any cell is empty.
				if (item == null ? e == null : item.equals(e)) return true;
			}
		}
		return false;
	}

	@Override
	public Class<?> getType() {
		return ItemStack.class;
	}

	@Override
	public void clear() {
		for (ItemStack[] column : items) {
			// No handler redraws here; call updateDisplay on each handler to show the empty cells.
			Arrays.fill(column, null);
		}
	}

}
