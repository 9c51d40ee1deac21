/*
 * One cell of a schematic that can place itself somewhere.
 */
package zennonor.unioncore.schematic;

import org.bukkit.Location;

public interface SchematicObject {

	public void place(Location loc);

	public boolean isAir();
}
