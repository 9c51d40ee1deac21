/*
 * Declares callbacks for a player opening or closing a GUI, and for clicks in it.
 */
package zennonor.unioncore.gui;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;

public interface GUIListener {

	public void openedBy(Player p);
	
	public void closedBy(Player p);
	
	public void click(InventoryClickEvent event);
	
}
