/*
 * Turns a three-dimensional grid of schematic objects into another grid.
 */
package zennonor.unioncore.schematic.filter;

import zennonor.unioncore.schematic.SchematicObject;

public interface Filter {
	public SchematicObject[][][] apply(SchematicObject[][][] org);
}
