package zennonor.unioncore.gui.component;

import zennonor.unioncore.Pair;
import zennonor.unioncore.gui.Button;
import zennonor.unioncore.gui.GUI;

/**
 * A display of lengthX by lengthY cells whose top left cell is the GUI slot "slot". It shows the
 * component from the cell (startX, startY) on; GUI rows are nine slots wide.
 */
public abstract class AbstractComponentHandler implements ComponentHandler {

	protected final GUI gui;
	protected final int slot;
	protected int startX;
	protected int startY;
	protected final int lengthX;
	protected final int lengthY;

	public AbstractComponentHandler(GUI gui, int slot, int startX, int startY, int lengthX, int lengthY) {
		this.gui = gui;
		this.slot = slot;
		this.startX = startX;
		this.startY = startY;
		this.lengthX = lengthX;
		this.lengthY = lengthY;
	}

	/**
	 * The GUI slot of a display cell, counted from the display's top left
	 */
	protected int getSlot(int dx, int dy) {
		return slot + dy * 9 + dx;
	}

	@Override
	public void updateDisplay() {
		updateDisplay(startX, startY);
	}

	@Override
	public int getDisplayX() {
		return startX;
	}

	@Override
	public int getDisplayY() {
		return startY;
	}

	/**
	 * Null when the slot is outside the display
	 */
	@Override
	public Pair<Integer, Integer> getCoordsBySlot(int slot) {
		int dx = slot % 9 - this.slot % 9;
		int dy = slot / 9 - this.slot / 9;
		if (dx < 0 || dy < 0 || dx >= lengthX || dy >= lengthY) return null;
		return new Pair<Integer, Integer>(startX + dx, startY + dy);
	}

	@Override
	public void setButtons(Button button) {
		for (int dy = 0; dy < lengthY; dy++) {
			for (int dx = 0; dx < lengthX; dx++) {
				gui.setButton(getSlot(dx, dy), button);
			}
		}
	}

	@Override
	public void setClickable(boolean clickable) {
		for (int dy = 0; dy < lengthY; dy++) {
			for (int dx = 0; dx < lengthX; dx++) {
				gui.setClickable(getSlot(dx, dy), clickable);
			}
		}
	}

}
