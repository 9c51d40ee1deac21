/*
 * Contract for showing a component inside a GUI. It converts slots to component coordinates,
 * refreshes the whole display or a single cell, and sets buttons and clickability.
 */
package zennonor.unioncore.gui.component;

import zennonor.unioncore.Pair;
import zennonor.unioncore.gui.Button;

public interface ComponentHandler {
	
	public void internalUpdate(int x, int y);
	
	public Component<?> getComponent();
	
	public void updateDisplay();
	
	public void updateDisplay(int x, int y);
	
	
	public int getDisplayX();
	
	public int getDisplayY();
	
	public Pair<Integer,Integer> getCoordsBySlot(int slot);
	
	/**
	 * Sets buttons in the display
	 */
	public void setButtons(Button button);
	
	public void setClickable(boolean clickable);
	
}
