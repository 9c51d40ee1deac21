/*
 * Binds a Button component to a region of a GUI through the shared base handler. Both per-cell
 * callbacks do nothing here, so changes to cells trigger no work in this class.
 */
package zennonor.unioncore.gui.component;

import zennonor.unioncore.gui.Button;
import zennonor.unioncore.gui.GUI;

public final class ButtonComponentHandler extends AbstractComponentHandler {

	private final Component<Button> comp;
	
	ButtonComponentHandler(Component<Button> component, GUI gui, int slot, int startX, int startY,int lengthX, int lengthY) {
		super(gui, slot, startX, startY, lengthX, lengthY);
		this.comp = component;
	}

	@Override
	public void internalUpdate(int x, int y) {}
	
	@Override 
	public Component<Button> getComponent() {
		return comp;
	}

	@Override
	public void updateDisplay(int x, int y) {}

}
